/*
 * Sends image reports for chapter pages to the backend and claims existing reports with a token,
 * using a non-Cloudflare client on the IO dispatcher. Both calls catch any network or parsing
 * exception with runCatching and return an outcome value instead of throwing. A successful submit
 * returns a report id and claim token, the same two values that claim takes as input.
 */
package ir.garbenex.reports

import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.POST
import eu.kanade.tachiyomi.network.await
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.backendClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class ImageReportApiClient {
    private val json = Injekt.get<Json>()
    private val auth = Injekt.get<AuthPreferences>()
    private val client = backendClient(Injekt.get<NetworkHelper>().nonCloudflareClient)
    private val jsonMedia = "application/json; charset=utf-8".toMediaType()

    /**
     * A 2xx response gives Claimed and a 404 gives Gone; any other status, or any exception, gives
     * Retry.
     */
    suspend fun claim(token: String, reportId: Long): ClaimOutcome = withContext(Dispatchers.IO) {
        val body = json.encodeToString(ClaimBody(token)).toRequestBody(jsonMedia)
        runCatching {
            client.newCall(POST("$BACKEND_HOST/api/v1/image-reports/$reportId/claim/", body = body))
                .await().use { resp ->
                    when {
                        resp.isSuccessful -> ClaimOutcome.Claimed
                        resp.code == 404 -> ClaimOutcome.Gone
                        else -> ClaimOutcome.Retry
                    }
                }
        }.getOrDefault(ClaimOutcome.Retry)
    }

    suspend fun submit(
        chapterId: Long,
        pageIndex: Int,
        category: ReportCategory,
        note: String,
    ): ReportOutcome = withContext(Dispatchers.IO) {
        val payload = ImageReportCreateBody(
            pageIndex = pageIndex,
            chapter = chapterId,
            category = category.apiKey,
            note = note.take(300),
            deviceId = auth.deviceIdOrCreate(),
        )
        val body = json.encodeToString(payload).toRequestBody(jsonMedia)
        runCatching {
            client.newCall(POST("$BACKEND_HOST/api/v1/image-reports/", body = body)).await().use { resp ->
                when {
                    // A 429 maps to Throttled; if a 2xx body fails to decode, runCatching turns
                    // the exception into Failed.
                    resp.code == 429 -> ReportOutcome.Throttled
                    resp.isSuccessful -> {
                        val created = json.decodeFromJsonResponse<ImageReportCreatedDto>(resp)
                        ReportOutcome.Sent(created.id, created.claimToken)
                    }
                    else -> ReportOutcome.Failed
                }
            }
        }.getOrDefault(ReportOutcome.Failed)
    }
}
