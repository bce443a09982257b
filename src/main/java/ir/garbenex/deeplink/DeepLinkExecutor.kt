/*
 * Converts a parsed deep link into navigation inside the app in two steps: each route is first
 * mapped to a DeepLinkAction, then that action is carried out against the Voyager navigator or
 * shared state. Tab actions write shared filter or request state and then ask HomeScreen to switch
 * tabs. Other actions push a screen onto the current stack. Chapter and manga links first look the
 * item up through the backend API and the local database, and show a failure toast when that
 * lookup fails.
 */
package ir.garbenex.deeplink

import android.content.Context
import android.widget.Toast
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.domain.chapter.interactor.SyncChaptersWithSource
import eu.kanade.domain.manga.model.toSManga
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.data.cache.ChapterCache
import eu.kanade.tachiyomi.source.model.SManga
import eu.kanade.tachiyomi.ui.home.HomeScreen
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import eu.kanade.tachiyomi.ui.reader.ReaderActivity
import ir.garbenex.alerts.AlertsScreen
import ir.garbenex.alerts.NotificationSettingsScreen
import ir.garbenex.news.ArticleScreen
import ir.garbenex.news.isChipKey
import ir.garbenex.subscription.BillingResultScreen
import ir.garbenex.subscription.SupporterScreen
import ir.garbenex.news.NewsSearchScreen
import ir.garbenex.news.NewsTabRequest
import ir.garbenex.news.NewsTabRequests
import ir.garbenex.news.SearchScope
import ir.garbenex.source.backend.BackendSource
import ir.garbenex.supporter.SupporterWallScreen
import ir.garbenex.translation.BrowseStatus
import ir.garbenex.translation.BrowseStatusFilter
import ir.garbenex.translation.LibraryTranslationFilter
import ir.garbenex.ui.home.openBackendManga
import ir.garbenex.update.UpdateSheetRequests
import ir.garbenex.vote.VoteRoundScreen
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import mihon.domain.manga.model.toDomainManga
import tachiyomi.core.common.util.lang.withIOContext
import tachiyomi.domain.chapter.interactor.GetChaptersByMangaId
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Turns a parsed [DeepLinkRoute] into its side effect: a pushed screen, a home tab switch,
 * an update sheet request, or a manga/chapter lookup followed by the matching screen.
 */
class DeepLinkExecutor {
    /**
     * Backend client used by resolveChapter and openManga; it is created with each executor.
     */
    val api = DeepLinkApiClient()

    /**
     * Dependencies are fetched from Injekt when the executor is built, so they must be registered
     * before any instance is created.
     */
    val sourceManager: SourceManager = Injekt.get<SourceManager>()
    val networkToLocalManga: NetworkToLocalManga = Injekt.get<NetworkToLocalManga>()
    val syncChaptersWithSource: SyncChaptersWithSource = Injekt.get<SyncChaptersWithSource>()
    val getChaptersByMangaId: GetChaptersByMangaId = Injekt.get<GetChaptersByMangaId>()
    val chapterCache: ChapterCache = Injekt.get<ChapterCache>()

    /**
     * Carries out one route. The caller must provide a coroutine context, because tab events,
     * chapter lookups and manga lookups suspend.
     */
    suspend fun execute(route: DeepLinkRoute, context: Context, navigator: Navigator) {
        // Each route maps to exactly one action. VoteCurrent opens the live round, so its round id
        // is null, while VoteResult never scrolls to the queue. A Read link with page 3 gives page
        // index 2, and a missing page stays null. A Library filter other than "translating" turns
        // the translating-only filter off.
        val action = when (route) {
            is DeepLinkRoute.News -> DeepLinkAction.ShowNews(route.segment, route.topic)
            is DeepLinkRoute.NewsSearch -> DeepLinkAction.OpenNewsSearch(route.query, route.scope)
            is DeepLinkRoute.Article -> DeepLinkAction.OpenArticle(route.slug)
            is DeepLinkRoute.VoteCurrent -> DeepLinkAction.OpenVote(null, route.showQueue)
            is DeepLinkRoute.VoteResult -> DeepLinkAction.OpenVote(route.roundId, false)
            DeepLinkRoute.Alerts -> DeepLinkAction.PushAlerts
            DeepLinkRoute.NotificationSettings -> DeepLinkAction.PushNotificationSettings
            is DeepLinkRoute.Supporter -> DeepLinkAction.PushSupporter(route.renew)
            DeepLinkRoute.SupporterWall -> DeepLinkAction.PushSupporterWall
            is DeepLinkRoute.BillingResult -> DeepLinkAction.PushBillingResult(route.status, route.ref)
            // The route's page is 1-based; the reader wants a 0-based index.
            is DeepLinkRoute.Read -> DeepLinkAction.OpenChapter(route.chapterId, route.page?.let { it - 1 }, route.refresh)
            is DeepLinkRoute.Manga -> DeepLinkAction.OpenManga(route.slug, route.chapters)
            is DeepLinkRoute.Library -> DeepLinkAction.ShowLibrary(route.filter == "translating")
            is DeepLinkRoute.Browse -> DeepLinkAction.ShowBrowse(route.status)
            DeepLinkRoute.Update -> DeepLinkAction.ShowUpdateSheet
        }
        when (action) {
                    is DeepLinkAction.ShowNews -> {
                        // Switch to the News tab; a section/topic hands a NewsTabRequest to it first.
                        navigator.popUntilRoot()
                        // Both values are read before the check, so a link that has only a segment
                        // still creates a request.
                        val topic = action.topic
                        val segment = action.segment
                        if (segment != null || topic != null) {
                            // The request is written before the tab event is sent, so the News tab
                            // can find it when it opens. A topic that is null, empty or not a chip
                            // key is passed on as null. For example, a link with a segment and no
                            // topic gives NewsTabRequest(null).
                            NewsTabRequests._pending.value =
                                NewsTabRequest(topic.takeIf { !it.isNullOrEmpty() && isChipKey(it) })
                        }
                        HomeScreen.openTabEvent.send(HomeScreen.Tab.News)
                    }
                    is DeepLinkAction.OpenNewsSearch -> {
                        // Switch to the News tab, then push the News search screen.
                        navigator.popUntilRoot()
                        HomeScreen.openTabEvent.send(HomeScreen.Tab.News)
                        navigator.push(
                            NewsSearchScreen(
                                initialQuery = action.query,
                                initialScope = SearchScope.entries.firstOrNull { it.key == action.scope }
                                    ?: SearchScope.ALL,
                            ),
                        )
                    }
                    is DeepLinkAction.OpenArticle -> {
                        // Reset the stack to the News tab and open the article.
                        navigator.popUntilRoot()
                        HomeScreen.openTabEvent.send(HomeScreen.Tab.News)
                        navigator.push(ArticleScreen(slug = action.slug, direct = false))
                    }
                    is DeepLinkAction.OpenVote -> {
                        // The stack is not reset here, so the vote screen opens on top of whatever
                        // is showing.
                        navigator.push(VoteRoundScreen(resultRoundId = action.resultRoundId, scrollToQueue = action.scrollToQueue))
                    }
                    is DeepLinkAction.ShowLibrary -> {
                        // The Library tab observes [LibraryTranslationFilter.translatingOnly].
                        LibraryTranslationFilter.translatingOnly.value = action.translatingOnly
                        // The filter value is set before the tab switch, so the Library tab opens
                        // with it already applied.
                        navigator.popUntilRoot()
                        HomeScreen.openTabEvent.send(HomeScreen.Tab.Library())
                    }
                    is DeepLinkAction.ShowBrowse -> {
                        // The Browse tab observes [BrowseStatusFilter.status].
                        BrowseStatusFilter.status.value = when (action.status) {
                            "translating" -> BrowseStatus.TRANSLATING
                            "complete" -> BrowseStatus.COMPLETE
                            else -> BrowseStatus.ALL
                        }
                        navigator.popUntilRoot()
                        HomeScreen.openTabEvent.send(HomeScreen.Tab.Browse())
                    }
                    DeepLinkAction.PushSupporterWall -> {
                        // This screen is pushed every time, even when the same screen is already
                        // on top.
                        navigator.push(SupporterWallScreen())
                    }
                    is DeepLinkAction.PushSupporter -> {
                        // A plain supporter link is skipped when that screen is already on top;
                        // a renew link always pushes a fresh screen.
                        if (action.renew || navigator.lastItemOrNull !is SupporterScreen) {
                            navigator.push(SupporterScreen(renew = action.renew))
                        }
                    }
                    is DeepLinkAction.PushBillingResult -> {
                        navigator.push(BillingResultScreen(action.status, action.ref))
                    }
                    DeepLinkAction.ShowUpdateSheet -> {
                        // This emit does not suspend. The update sheet itself is shown by whatever
                        // collects this flow.
                        UpdateSheetRequests._requests.tryEmit(Unit)
                    }
                    is DeepLinkAction.OpenChapter -> {
                        openChapter(action, context)
                    }
                    is DeepLinkAction.OpenManga -> {
                        openManga(action, context, navigator)
                    }
                    DeepLinkAction.PushAlerts -> {
                        // A duplicate AlertsScreen is not pushed when one is already on top. The
                        // check only looks at the top screen, not deeper in the stack.
                        if (navigator.lastItemOrNull !is AlertsScreen) {
                            navigator.push(AlertsScreen())
                        }
                    }
                    DeepLinkAction.PushNotificationSettings -> {
                        if (navigator.lastItemOrNull !is NotificationSettingsScreen) {
                            navigator.push(NotificationSettingsScreen())
                        }
                    }
        }
    }

    /**
     * Resolve a backend chapter id to (manga id, chapter id): look up the chapter's manga sync id,
     * fetch and insert that manga for source 7000, then find the chapter by its URL — syncing the
     * chapter list from the source once when it isn't known locally.
     */
    suspend fun resolveChapter(backendChapterId: Long): Pair<Long, Long>? = withIOContext {
        // The id 7000 must resolve to a BackendSource. If it resolves to a stub or any other type,
        // the result is null.
        val source = sourceManager.getOrStub(7000L) as? BackendSource ?: return@withIOContext null
        // If the backend gives no sync id for this chapter, the lookup ends with null and
        // openChapter shows the failure toast.
        val syncId = api.chapterSyncId(backendChapterId) ?: return@withIOContext null
        val mangaUrl = "/manga/$syncId/"
        val sManga = SManga.create().apply { url = mangaUrl }
        // The URL is set again after the details are fetched, so the stored manga keeps the
        // "/manga/<syncId>/" URL whatever the details call returns.
        val fetched = source.getMangaDetails(sManga).apply { url = mangaUrl }
        val manga = networkToLocalManga(fetched.toDomainManga(sourceId = 7000L))
        val chapterUrl = "/chapters/$backendChapterId/"
        // Local chapters are searched first. The source is only contacted when no chapter has the
        // URL, for example "/chapters/42/" for backend id 42.
        val chapter = getChaptersByMangaId.await(manga.id)
            .find { it.url == chapterUrl }
            ?: run {
                syncChaptersWithSource.await(source.getChapterList(manga.toSManga()), manga, source)
                // If the chapter is still missing after one sync, the result is null. There is no
                // second retry.
                getChaptersByMangaId.await(manga.id).find { it.url == chapterUrl }
            }
        // The pair holds the manga id first and the chapter id second, which is the order
        // ReaderActivity.newIntent takes them.
        chapter?.let { manga.id to it.id }
    }

    suspend fun openChapter(chapter: DeepLinkAction.OpenChapter, context: Context) {
        // An exception thrown during the lookup is logged and then handled the same way as a null
        // result.
        val resolved = runCatching { resolveChapter(chapter.chapterId) }
            .onFailure { logcat(LogPriority.WARN) { "deep link: chapter lookup failed\n${it.asLog()}" } }
            .getOrNull()
        if (resolved == null) {
            Toast.makeText(context, R.string.garbenex_deeplink_failed, Toast.LENGTH_SHORT).show()
            return
        }
        // If clearing the cache fails, the error is ignored and the reader still opens.
        if (chapter.refresh) {
            // Clear the page cache only once the lookup has succeeded.
            runCatching { chapterCache.clear() }
        }
        // A null pageIndex is passed on unchanged when the link had no page.
        context.startActivity(
            ReaderActivity.newIntent(context, resolved.first, resolved.second, chapter.pageIndex),
        )
    }

    /**
     * Resolve a manga slug through the backend, make sure the manga is in the local library and
     * push its detail screen.
     */
    suspend fun openManga(manga: DeepLinkAction.OpenManga, context: Context, navigator: Navigator) {
        // The slug lookup and openBackendManga run inside one runCatching. A null from either
        // step, or a thrown error, leads to the toast.
        val resolved = runCatching { api.mangaBySlug(manga.slug)?.let { openBackendManga(it) } }
            .onFailure { logcat(LogPriority.WARN) { "deep link: manga lookup failed\n${it.asLog()}" } }
            .getOrNull()
        if (resolved == null) {
            Toast.makeText(context, R.string.garbenex_deeplink_failed, Toast.LENGTH_SHORT).show()
            return
        }
        // The pushed screen receives whatever openBackendManga returned, and the stack is not
        // reset first.
        navigator.push(MangaScreen(resolved))
    }
}
