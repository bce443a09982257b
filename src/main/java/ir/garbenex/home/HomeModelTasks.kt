/*
 * Holds the suspend routines that load and observe the home screen's data, writing results into
 * the model's shared mutable state. Each module loader fetches through loadModule, then uses
 * update to replace only its own field in a copy of the state, so loaders can finish in any order
 * without wiping one another's results. The two news-list functions instead return their results
 * to the caller. The observer functions keep suspending while they collect their flows.
 */
package ir.garbenex.home

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

class HomeModelTasks(private val model: HomeModel) {

    // Reloads the tabs whenever the picks or the signed-in account change.
    suspend fun observePicks() {
        // The picks and token are paired so that a change to either triggers a reload.
        // distinctUntilChanged skips pairs equal to the previous one, and collectLatest cancels a
        // loadTabs still running when a newer pair arrives.
        combine(
            model.onboardingPreferences.picksChanges(),
            model.authPreferences.authToken().changes(),
        ) { picks, token -> picks to token }
            .distinctUntilChanged()
            .collectLatest { model.loadTabs() }
    }

    suspend fun loadFresh() {
        val module = loadModule { model.discoverApi.newFromFollowed() }
        model.mutableState.update { it.copy(fresh = module) }
    }

    suspend fun loadWall() {
        val module = loadModule { model.moduleApi.get("wall") }
        model.mutableState.update { it.copy(wall = module) }
    }

    suspend fun loadFollowed() {
        val module = loadModule { model.moduleApi.get("followed") }
        model.mutableState.update { it.copy(followed = module) }
    }

    suspend fun loadFeatured() {
        val module = loadModule { model.moduleApi.get("featured") }
        model.mutableState.update { it.copy(featured = module) }
    }

    /**
     * Unlike the module loaders, this returns the list and leaves state unchanged.
     */
    suspend fun loadNews() = model.newsApi.list("news").results

    suspend fun loadCommunity() {
        val module = loadModule { model.moduleApi.get("community") }
        model.mutableState.update { it.copy(community = module) }
    }

    suspend fun loadTeamNote() {
        val module = loadModule { model.moduleApi.get("team_note") }
        model.mutableState.update { it.copy(teamNote = module) }
    }

    suspend fun loadNewsModule() {
        val module = loadModule { model.moduleApi.get("news") }
        model.mutableState.update { it.copy(news = module) }
    }

    suspend fun observeHistory() {
        // collectLatest drops work on an older page once a newer page is emitted.
        model.getHistory.subscribe("").collectLatest { page ->
            val recent = toGridItems(page)
            val continueList = page.mapNotNull { item ->
                val prev = sourceManagerRef.get()
                // An entry whose sourceId is not numeric, such as "abc", or is not found by get is
                // left out of continueList. It still counts toward recent and chaptersRead.
                val source = item.entry.sourceId.toLongOrNull()?.let { prev.get(it) } ?: return@mapNotNull null
                ContinueReadingItem(item.entry.mangaUrl, item.entry.chapterUrl, item.entry.title, item.entry.cover, item.progressPercent, item.entry.sourceId, source.name)
            }
            // chaptersRead is summed over the whole page; for example, entries with 3 and 5
            // chapters viewed give 8.
            model.mutableState.update {
                it.copy(
                    stats = it.stats.copy(chaptersRead = page.sumOf { e -> e.entry.chaptersViewed }),
                    recent = recent,
                    continueReading = continueList,
                )
            }
        }
    }

    /**
     * This makes the same call as loadNews and likewise leaves state unchanged.
     */
    suspend fun reloadNews() = model.newsApi.list("news").results
}
