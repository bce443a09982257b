/*
 * Downloads the backend's categories, library entries and reading progress and bundles them into
 * one RestoreSnapshot. Each of the three lists is gathered by following paginated responses until
 * no next page remains, and the three fetches run one after another. Any failure other than
 * coroutine cancellation is logged and turns the whole result into null, so callers get either a
 * complete snapshot or nothing.
 */
package ir.garbenex.sync

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.awaitSuccess
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.Paginated
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import okhttp3.OkHttpClient
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class BackendRestoreClient {

    private val json: Json = Injekt.get()
    /**
     * The HTTP client is resolved lazily from NetworkHelper on the first fetch rather than when
     * the client object is constructed.
     */
    private val client: OkHttpClient by lazy { Injekt.get<NetworkHelper>().client }

    /** Fetches the full backend category/library/progress state, or null if anything fails. */
    suspend fun fetchSnapshot(): RestoreSnapshot? = try {
        val categories = run {
            val out = mutableListOf<RemoteCategory>()
            // Pagination starts from the first-page URL, and each response's next link replaces
            // url. A null next ends the loop, so a single page without a next link costs one
            // request.
            var url: String? = "$BACKEND_HOST/api/v1/library-categories/"
            while (url != null) {
                val page = json.decodeFromJsonResponse(
                    Paginated.serializer(RemoteCategory.serializer()),
                    client.newCall(GET(url)).awaitSuccess(),
                )
                out.addAll(page.results)
                url = page.next
            }
            out
        }
        val library = run {
            val out = mutableListOf<RemoteLibraryEntry>()
            var url: String? = "$BACKEND_HOST/api/v1/library/"
            while (url != null) {
                val page = json.decodeFromJsonResponse(
                    Paginated.serializer(RemoteLibraryEntry.serializer()),
                    client.newCall(GET(url)).awaitSuccess(),
                )
                out.addAll(page.results)
                url = page.next
            }
            out
        }
        val progress = run {
            val out = mutableListOf<RemoteProgress>()
            var url: String? = "$BACKEND_HOST/api/v1/progress/"
            while (url != null) {
                val page = json.decodeFromJsonResponse(
                    Paginated.serializer(RemoteProgress.serializer()),
                    client.newCall(GET(url)).awaitSuccess(),
                )
                out.addAll(page.results)
                url = page.next
            }
            out
        }
        RestoreSnapshot(categories, library, progress)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine actually stops instead of being logged as a
        // failed fetch.
        throw e
    } catch (e: Throwable) {
        logcat(LogPriority.WARN) { "restore snapshot fetch failed\n" + e.asLog() }
        null
    }
}
