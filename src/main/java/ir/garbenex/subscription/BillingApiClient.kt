/*
 * Calls the backend's checkout, plan list and subscription endpoints through an HTTP client built
 * by backendClient from the network helper's non-Cloudflare client, using the injected Json for
 * both encoding and decoding. Each method moves to the IO dispatcher, sends one request and
 * catches every failure, so callers get either parsed data or a fallback: null for plans and
 * subscription, and a default or error-carrying CheckoutOutcome for checkout.
 */
package ir.garbenex.subscription

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.POST
import eu.kanade.tachiyomi.network.await
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.backendClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** Backend billing, plans and subscription endpoints. */
class BillingApiClient {
    private val json: Json = Injekt.get()
    private val client = backendClient(Injekt.get<NetworkHelper>().nonCloudflareClient)
    private val jsonMedia = "application/json; charset=utf-8".toMediaType()

    /**
     * Start a checkout for [planCode]. Returns an outcome rather than throwing: the gateway URL
     * on success, or the backend's error detail, HTTP status, error code and reference on failure.
     */
    suspend fun checkout(planCode: String): CheckoutOutcome = withContext(Dispatchers.IO) {
        // The plan code is serialized into a JSON body and sent with the UTF-8 JSON media type
        // declared above.
        val body = CheckoutBody(planCode)
            .let { json.encodeToString(CheckoutBody.serializer(), it) }
            .toRequestBody(jsonMedia)
        // Any exception from the call or from decoding, including a malformed success body, ends
        // in getOrElse and gives a default outcome instead of propagating.
        runCatching {
            client.newCall(POST("$BACKEND_HOST/api/v1/billing/checkout/", body = body)).await().use { resp ->
                if (resp.isSuccessful) {
                    val parsed = with(json) { decodeFromJsonResponse(CheckoutResponse.serializer(), resp) }
                    // A success response with a blank gateway URL is treated as having no URL, so
                    // callers never receive an empty link.
                    return@use if (parsed.gateway_url.isNotBlank()) {
                        CheckoutOutcome(gatewayUrl = parsed.gateway_url)
                    } else {
                        CheckoutOutcome()
                    }
                }

                // Read the backend's error body if possible.
                val error = runCatching {
                    // This inner runCatching keeps an unreadable error body from losing the HTTP
                    // status; the error fields just become null.
                    with(json) { decodeFromJsonResponse(ErrorDetailBody.serializer(), resp) }
                }.getOrNull()
                // Blank detail is turned into null, so callers only need to check one case.
                val detail = error?.detail?.takeIf { it.isNotBlank() }
                // For example, a 402 response with an unparseable body yields status 402 with null
                // detail, error code and reference.
                CheckoutOutcome(null, detail, resp.code, error?.code, error?.ref)
            }
        }.getOrElse { CheckoutOutcome() }
    }

    /** All active plans. */
    suspend fun plans(): List<PlanDto>? = withContext(Dispatchers.IO) {
        runCatching {
            // A non-success status and a thrown error both produce null, so callers cannot tell
            // them apart.
            client.newCall(GET("$BACKEND_HOST/api/v1/plans/")).await().use { resp ->
                if (!resp.isSuccessful) return@use null
                with(json) { decodeFromJsonResponse(ListSerializer(PlanDto.serializer()), resp) }
            }
        }.getOrNull()
    }

    /** The signed-in member's subscription state. */
    suspend fun subscription(): SubscriptionDto? = withContext(Dispatchers.IO) {
        // Follows the same pattern as plans: null on a non-success status or on any failure.
        runCatching {
            client.newCall(GET("$BACKEND_HOST/api/v1/subscription/")).await().use { resp ->
                if (!resp.isSuccessful) return@use null
                with(json) { decodeFromJsonResponse(SubscriptionDto.serializer(), resp) }
            }
        }.getOrNull()
    }
}
