/*
 * Fetches one chapter's backend record by id on the IO dispatcher and decodes the JSON body into a
 * BackendChapter. A non-success status, a network error or a decoding error is logged as a warning
 * and returns null.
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

suspend fun ChapterAccessClient.fetchOne(chapterId: Long): BackendChapter? = withContext(Dispatchers.IO) {
        try {
            val response = client
                .newCall(GET("${BACKEND_HOST}/api/v1/chapters/$chapterId/"))
                .awaitSuccess()
            // The decoded chapter becomes the value of the try block, and so the result of
            // withContext.
            json.decodeFromJsonResponse(BackendChapter.serializer(), response)
        } catch (e: Throwable) {
            logcat(LogPriority.WARN) {
                var message = "chapter access fetch failed for chapter=$chapterId"
                if (message.isNotBlank()) message += "\n"
                message + e.asLog()
            }
            null
        }
    }
