package ir.garbenex.vote

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.PATCH
import eu.kanade.tachiyomi.network.PUT
import eu.kanade.tachiyomi.network.await
import eu.kanade.tachiyomi.network.decodeFromJsonResponse

import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.backendClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Talks to the backend's voting endpoints:
 *  - `GET /polls/{round}/result/` — the live round;
 *  - `PUT /polls/{round}/allocation/` — save the draft allocation, answering
 *    with the refreshed round (or 403 once closed);
 *  - `PATCH /notifications/prefs/` — vote-results alerts on/off.
 */
class VoteApiClient {

    val json: Json = Injekt.get()

    val client: OkHttpClient = backendClient(Injekt.get<NetworkHelper>().nonCloudflareClient)

    /** The current round (`GET /polls/current/`), or `null` between rounds. */
    suspend fun currentRound(): RoundDto? = withContext(Dispatchers.IO) {
        client.newCall(GET("$BACKEND_HOST/api/v1/polls/current/")).await().use { response ->
            if (response.code == 404 || response.code == 204) return@use null
            if (!response.isSuccessful) error("HTTP ${response.code}")
            json.decodeFromJsonResponse<RoundDto>(response)
        }
    }

    /** The live round, or `null` once closed. */
    suspend fun result(roundId: Long): RoundDto? = withContext(Dispatchers.IO) {
        val url = "$BACKEND_HOST/api/v1/polls/$roundId/result/"
        client.newCall(GET(url)).await().use { response ->
            if (response.code == 403) return@use null // closed round
            // Unlike saveAllocation, other non-2xx codes and network errors throw here instead of
            // being folded into a result.
            if (!response.isSuccessful) error("HTTP ${response.code}")
            json.decodeFromJsonResponse<RoundDto>(response)
        }
    }

    /**
     * Replaces the voter's allocation. 400 may carry an `over_budget` code with
     * the voter's budget; a closed round answers 403; network failure folds
     * into [SaveResult.Failed].
     */
    suspend fun saveAllocation(roundId: Long, draft: Map<Long, Int>): SaveResult =
        withContext(Dispatchers.IO) {
            // Only positive entries are sent, ordered by key.
            val body = json.encodeToString(
                AllocationBody(
                    allocations = draft
                        .filter { it.value > 0 }
                        .toSortedMap()
                        .map { (mangaId, votes) -> AllocationDto(mangaId, votes) },
                ),
            ).toRequestBody(jsonMedia)
            // Only the call and the decoding are caught here; encoding the body above happens
            // outside this block.
            runCatching {
                val url = "$BACKEND_HOST/api/v1/polls/$roundId/allocation/"
                client.newCall(PUT(url, body = body)).await().use { response ->
                    val text = response.body.string()
                    when {
                        response.isSuccessful ->
                            SaveResult.Saved(json.decodeFromString<RoundDto>(text))
                        response.code == 403 -> SaveResult.Closed
                        response.code == 400 -> {
                            // A 400 body that isn't a valid error object decodes to null and
                            // becomes Failed(null).
                            val detail =
                                runCatching { json.decodeFromString<VoteErrorDto>(text) }.getOrNull()
                            // An over_budget code without a budget is reported as Failed with the
                            // server's detail, not as OverBudget.
                            if (detail?.code == "over_budget" && detail.budget != null) {
                                SaveResult.OverBudget(detail.budget)
                            } else {
                                SaveResult.Failed(detail?.detail)
                            }
                        }
                        else -> SaveResult.Failed("HTTP ${response.code}")
                    }
                }
            }.getOrElse { SaveResult.Failed(it.message) }
        }

    /** Whether vote-results alerts are on (`GET /notifications/prefs/`); null when the call fails. */
    suspend fun fetchVoteAlerts(): Boolean? = withContext(Dispatchers.IO) {
        runCatching {
            client.newCall(GET("$BACKEND_HOST/api/v1/notifications/prefs/")).await().use { response ->
                if (!response.isSuccessful) error("HTTP ${response.code}")
                json.decodeFromString(VotePrefsDto.Companion.serializer(), response.body.string()).vote
            }
        }.getOrNull()
    }

    /** Turns vote-results alerts on/off on the backend. */
    suspend fun setVoteAlerts(enabled: Boolean): Boolean = withContext(Dispatchers.IO) {
        val body = json.encodeToString(VotePrefsDto(enabled)).toRequestBody(jsonMedia)
        runCatching {
            val url = "$BACKEND_HOST/api/v1/notifications/prefs/"
            // Network errors and non-2xx answers both give false, so callers can't tell them
            // apart.
            client.newCall(PATCH(url, body = body)).await().use { it.isSuccessful }
        }.getOrDefault(false)
    }

    val jsonMedia: MediaType = "application/json; charset=utf-8".toMediaType()
}
