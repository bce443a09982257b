/*
 * Loads the lock state of every chapter of one manga from the backend on the IO dispatcher. It
 * follows paginated results and stores a ChapterAccess for each chapter, keyed by chapter id. Any
 * failure returns null rather than a partial map.
 */
package ir.garbenex.source.backend

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.awaitSuccess
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

suspend fun ChapterAccessClient.fetchAccess(mangaId: Long): HashMap<Long, ChapterAccess>? = withContext(Dispatchers.IO) {
        val result = HashMap<Long, ChapterAccess>()
        // The first page holds up to 1000 chapters. Later URLs come from each page's next link.
        var url: String? = "${BACKEND_HOST}/api/v1/chapters/?manga=$mangaId&page_size=1000"
        try {
            // Follows the paginated "next" links until the last page.
            while (url != null) {
                // A non-success status throws here, so one bad page aborts the whole fetch.
                val response = client
                    .newCall(GET(url))
                    .awaitSuccess()
                val page = json.decodeFromJsonResponse(
                    Paginated.serializer(BackendChapter.serializer()),
                    response,
                )
                for (ch in page.results) {
                    // If a chapter id appears twice, the later entry overwrites the earlier one.
                    result[ch.id] = ChapterAccess(
                        unlocksAt = ch.unlocksAt,
                        lockReason = ch.lockReason,
                        isLocked = ch.isLocked,
                        isFreePreview = ch.isFreePreview,
                    )
                }
                url = page.next
            }
            // If every page has empty results, the map is empty rather than null.
            result
        } catch (e: Throwable) {
            // Failures are logged and reported as null rather than thrown.
            logcat(LogPriority.WARN) {
                var message = "chapter access fetch failed for manga=$mangaId"
                if (message.isNotBlank()) message += "\n"
                message + e.asLog()
            }
            null
        }
    }
