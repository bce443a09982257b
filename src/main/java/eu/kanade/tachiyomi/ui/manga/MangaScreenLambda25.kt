/*
 * Handles two actions of the manga screen, chosen by class id. Id 0 takes the model's current
 * success state and keeps the chapters that pass the manga's unread, bookmarked and downloaded
 * filters. It orders them with the manga's chapter sort and opens the reader at the next unread
 * chapter. Any other id asks an HTTP source for the manga's web URL and starts a share intent for
 * it, showing a failure as a toast.
 */
package eu.kanade.tachiyomi.ui.manga

import android.content.Context
import android.net.Uri
import eu.kanade.domain.chapter.model.ChapterFilterLambda1
import eu.kanade.domain.chapter.model.ChapterFilterLambda3
import eu.kanade.domain.chapter.model.ChapterFilterLambda4
import eu.kanade.domain.manga.model.downloadedFilter
import eu.kanade.domain.manga.model.toSManga
import eu.kanade.tachiyomi.source.online.HttpSource
import eu.kanade.tachiyomi.ui.reader.ReaderActivity
import eu.kanade.tachiyomi.util.system.toShareIntent
import eu.kanade.tachiyomi.util.system.toast
import tachiyomi.source.local.LocalSourceLambda1
import tachiyomi.source.local.isLocal

/**
 * Either continues reading at the next unread chapter, or shares the manga's URL.
 */
class MangaScreenLambda25(
    screen: MangaScreen,
    private val context: Context,
    private val screenModel: MangaScreenModel,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                val successState = screenModel.successState
                val unread = successState?.let { state ->
                    val manga = state.manga
                    // The downloaded filter takes this local flag along with the filter value.
                    val isLocal = manga.isLocal()
                    val unreadFilter = manga.unreadFilter
                    val downloadedFilter = manga.downloadedFilter
                    val bookmarkedFilter = manga.bookmarkedFilter
                    // Apply the manga's chapter filters, then its chapter sort
                    state.chapters
                        .asSequence()
                        .filter(ChapterFilterLambda1(unreadFilter, 0))
                        .filter(ChapterFilterLambda1(bookmarkedFilter, 1))
                        .filter(ChapterFilterLambda3(downloadedFilter, isLocal, 0))
                        .sortedWith(LocalSourceLambda1(2, ChapterFilterLambda4(manga, 0)))
                        .run {
                            // Under a descending sort the last unread item is taken instead of the
                            // first, e.g. unread 5, 4, 3 gives 3, the same chapter an ascending 3,
                            // 4, 5 yields from its front.
                            if (manga.sortDescending()) {
                                findLast { !it.chapter.read }
                            } else {
                                find { !it.chapter.read }
                            }
                        }
                        ?.chapter
                }
                // A missing success state, or no unread chapter left after filtering, returns
                // without opening anything.
                val intent = if (unread != null) {
                    ReaderActivity.newIntent(context, unread.mangaId, unread.id)
                } else {
                    return
                }
                context.startActivity(intent)
            }
            else -> {
                val manga = screenModel.successState?.manga
                val source = screenModel.successState?.source
                try {
                    // A missing manga, or a source that is not an HttpSource, leaves the URL null.
                    val mangaUrl = manga?.let {
                        (source as? HttpSource)?.let { httpSource ->
                            try {
                                httpSource.getMangaUrl(it.toSManga())
                            } catch (e: Exception) {
                                // An exception from getMangaUrl becomes a null URL here, so it
                                // ends silently below instead of reaching the toast.
                                null
                            }
                        }
                    }
                    if (mangaUrl == null) {
                        return
                    }
                    val uri = Uri.parse(mangaUrl)
                    // Starting the activity can throw, for example ActivityNotFoundException,
                    // which the outer catch turns into a toast.
                    context.startActivity(uri.toShareIntent(context))
                } catch (e: Exception) {
                    // Parsing and starting the intent are covered here, and the exception message
                    // is shown as the toast text.
                    context.toast(e.message)
                }
            }
        }
    }
}
