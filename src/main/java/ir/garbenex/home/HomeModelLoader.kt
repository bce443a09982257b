/*
 * Fills the home screen state held by the shared HomeModel, writing through its mutableState with
 * update so each change is applied to the latest state. loadForYou stores the user's picks,
 * supporter flag and display name, calls reload, and only then fetches and adds the for-you rows.
 * loadDownloaded derives the followed flag and a short downloaded list from the library. loadGuide
 * and loadTrailers return their lists to the caller instead of writing state.
 */
package ir.garbenex.home

import ir.garbenex.news.NewsFormat
import ir.garbenex.onboarding.GenrePick
import ir.garbenex.onboarding.fetchForYou

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

import tachiyomi.domain.manga.model.MangaCover

internal class HomeModelLoader(private val model: HomeModel) {

    suspend fun loadForYou(prefs: Pair<List<GenrePick>, Boolean>) {
        model.mutableState.update { st ->
            val isPremium = model.authPreferences.isPremium().get()
            // First name, or the last name when the first one is blank
            val name = listOf(model.authPreferences.firstName().get(), model.authPreferences.lastName().get())
                .map { it.trim() }
                .firstNotNullOfOrNull { it.takeIf { t -> t.isNotBlank() } }
                .orEmpty()
            st.copy(picks = prefs.first, isSupporter = isPremium, firstName = name)
        }
        model.reload()
        val forYou = fetchForYou(model.onboardingApi, prefs.first.map { it.slug })
        // A null result leaves the previous forYou rows in place rather than clearing them.
        if (forYou != null) {
            model.mutableState.update { it.copy(forYou = forYou.rows) }
        }
    }

    suspend fun loadGuide(scope: CoroutineScope) =
        model.runCatching {
            newsApi.list(kind = "guide").results
        }.getOrDefault(emptyList())

    suspend fun loadTrailers(scope: CoroutineScope) =
        model.runCatching {
            newsApi.list(kind = "news", format = NewsFormat.TRAILER.key).results
        }.getOrDefault(emptyList())

    suspend fun loadDownloaded(scope: CoroutineScope) {
        // A failed library read counts as empty, so hasFollowed becomes false and nothing is
        // listed.
        val library = runCatching {
            model.getLibraryManga.await()
        }.getOrDefault(emptyList())
        val manga = library.map { it.manga }
        // Keeps library order; with 20 library entries of which 15 have downloads, only the first
        // 12 of those 15 are listed.
        val cached = manga.filter { model.downloadManager.getDownloadCount(it) > 0 }.take(12)
        model.mutableState.update {
            it.copy(
                hasFollowed = library.isNotEmpty(),
                downloaded = cached.map { m ->
                    DownloadedItem(
                        m.id,
                        MangaCover(m.id, m.source, m.favorite, m.thumbnailUrl, m.coverLastModified),
                        m.title,
                    )
                },
            )
        }
    }
}
