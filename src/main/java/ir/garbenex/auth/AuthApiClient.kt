/*
 * Talks to the backend's OTP login and account endpoints and mirrors the results into
 * AuthPreferences, which every call shares as the source of the token, device id and cached
 * profile. Login happens in order: requestOtp sends the phone, then verifyOtp exchanges phone plus
 * code for a token that persist stores. Later calls (validateToken, updateProfile,
 * updatePreferredGenres, logout) read that stored token and send it as an Authorization header.
 * Network exceptions never escape from these calls; they become an outcome with an error key or,
 * in validateToken, a true result.
 */
package ir.garbenex.auth

import android.os.Build
import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.PATCH
import eu.kanade.tachiyomi.network.POST
import eu.kanade.tachiyomi.network.await
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import ir.garbenex.source.backend.BACKEND_HOST
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import tachiyomi.core.common.util.lang.withIOContext
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.net.HttpURLConnection

/**
 * Thin OkHttp wrapper around the custom backend's auth endpoints. Successful logins and
 * profile updates are persisted into [AuthPreferences].
 */
class AuthApiClient {
    private val authPreferences: AuthPreferences = Injekt.get()
    private val json: Json = Injekt.get()
    /**
     * Requests go through the client that NetworkHelper exposes as nonCloudflareClient rather than
     * its default client.
     */
    private val client: OkHttpClient = Injekt.get<NetworkHelper>().nonCloudflareClient

    /**
     * Every JSON request body is sent with this media type, including the empty logout body.
     */
    private val jsonMedia = "application/json; charset=utf-8".toMediaType()

    /**
     * Checks the stored token against `GET /auth/me/` and refreshes the premium/staff
     * status from the response. Returns false when there is no token or the backend
     * answers 401; a network error keeps the token counted as valid.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun validateToken(): Boolean = withIOContext {
        val token = authPreferences.authToken().get()
        // An empty token ends the check without any request, so a logged-out user gets false at
        // once.
        if (token.isEmpty()) return@withIOContext false
        val response = try {
            client.newCall(
                GET(
                    "$BACKEND_HOST/api/v1/auth/me/",
                    headersOf("Authorization", "Token $token", "X-Device-Id", authPreferences.deviceIdOrCreate()),
                ),
            ).await()
        } catch (_: Throwable) {
            // Offline — keep cached data.
            return@withIOContext true
        }
        response.use {
            if (it.isSuccessful) {
                // A decode failure is swallowed by runCatching, so a 200 with an unexpected body
                // still counts as valid and leaves the premium and staff flags unchanged.
                runCatching { with(json) { decodeFromJsonResponse(VerifyUser.serializer(), it) } }
                    .getOrNull()
                    ?.let { user ->
                        authPreferences.isPremium().set(user.is_premium == true)
                        authPreferences.isStaff().set(user.is_staff == true)
                    }
            }
            // Only 401 invalidates the token: a 403 or 500 returns true, just like the offline
            // case.
            it.code != HttpURLConnection.HTTP_UNAUTHORIZED
        }
    }

    /**
     * Step 1: ask the backend to generate an OTP for [phone]. Only the phone is sent here.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun requestOtp(phone: String): OtpRequestOutcome = withIOContext {
        val body = json.encodeToString(OtpRequestBody.serializer(), OtpRequestBody(phone = phone))
            .toRequestBody(jsonMedia)

        val response = try {
            client.newCall(POST("$BACKEND_HOST/api/v1/auth/otp/request/", body = body)).await()
        } catch (_: Throwable) {
            return@withIOContext OtpRequestOutcome(ok = false, errorKey = "network_error")
        }

        response.use {
            if (!it.isSuccessful) {
                val code = it.code
                // The body is peeked rather than consumed so that reading it cannot disturb the
                // response closed by use; see peekErrorBody for the empty-string fallback.
                val errorBody = peekErrorBody(it)
                // For example, 429 gives "rate_limited", a 400 whose body holds the marker text
                // gives "invalid_name", any other 400 gives "invalid_phone", and 503 gives
                // "server_error (503)".
                val msg = when (code) {
                    429 -> "rate_limited"
                    HttpURLConnection.HTTP_BAD_REQUEST ->
                        if (errorBody.contains("نام")) "invalid_name" else "invalid_phone"
                    else -> "server_error ($code)"
                }
                return@withIOContext OtpRequestOutcome(ok = false, errorKey = msg)
            }
            // Only the network call is guarded, so a success body that fails to decode throws out
            // of this method to the caller.
            val body = with(json) { decodeFromJsonResponse(OtpRequestResponse.serializer(), it) }
            OtpRequestOutcome(ok = true, devCode = body.dev_code)
        }
    }

    /**
     * Step 2: submit phone + code. On success, persists the returned token + user info.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun verifyOtp(phone: String, code: String): AuthOutcome = withIOContext {
        // The same device id goes into both the JSON body and the X-Device-Id header, so the
        // backend can bind the issued token to this device.
        val deviceId = authPreferences.deviceIdOrCreate()
        val deviceName = deviceName()
        val body = json.encodeToString(
            OtpVerifyBody.serializer(),
            OtpVerifyBody(phone = phone, code = code, device_id = deviceId, device_name = deviceName),
        ).toRequestBody(jsonMedia)

        val response = try {
            client.newCall(
                POST(
                    "$BACKEND_HOST/api/v1/auth/otp/verify/",
                    headersOf("X-Device-Id", authPreferences.deviceIdOrCreate(), "X-Device-Name", deviceName()),
                    body,
                ),
            ).await()
        } catch (_: Throwable) {
            return@withIOContext AuthOutcome(ok = false, errorKey = "network_error")
        }

        response.use {
            if (!it.isSuccessful) {
                val code2 = it.code
                val errorBody = peekErrorBody(it)
                // The branch order matters: the "expired" check must come before the plain 400
                // branch, or expired codes would be reported as "bad_code".
                val msg = when {
                    code2 == HttpURLConnection.HTTP_BAD_REQUEST && errorBody.contains("\"expired\"") -> "expired_code"
                    code2 == HttpURLConnection.HTTP_BAD_REQUEST -> "bad_code"
                    code2 == 429 -> "rate_limited"
                    else -> "server_error ($code2)"
                }
                return@withIOContext AuthOutcome(ok = false, errorKey = msg)
            }
            val payload = with(json) { decodeFromJsonResponse(VerifyResponse.serializer(), it) }
            // The token is stored before the outcome is built, so a caller that sees ok = true can
            // rely on the token already being persisted.
            persist(payload, phoneFallback = phone)
            AuthOutcome(
                ok = true,
                errorKey = null,
                needsProfile = payload.needs_profile,
                askedSource = payload.user?.asked_acquisition_source ?: true,
            )
        }
    }

    /**
     * Fill the account name + how-did-you-find-us after OTP by PATCHing `/auth/me/`.
     */
    suspend fun updateProfile(
        firstName: String,
        lastName: String,
        acquisitionSource: String,
    ): AuthOutcome = patchMe(
        json.encodeToJsonElement(
            ProfileUpdateBody.serializer(),
            ProfileUpdateBody(
                first_name = firstName,
                last_name = lastName,
                acquisition_source = acquisitionSource,
            ),
        ).jsonObject,
    )

    /**
     * Best-effort backend revocation; the local auth state is always cleared first.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun logout(): Unit = withIOContext {
        // The token and device id are captured before clear() so the revocation request can still
        // send them after local state is wiped.
        val token = authPreferences.authToken().get()
        val deviceId = authPreferences.deviceIdOrCreate()
        authPreferences.clear()
        // No token means there is nothing to revoke on the server, so only the local clear
        // happens.
        if (token.isEmpty()) return@withIOContext
        try {
            client.newCall(
                POST(
                    "$BACKEND_HOST/api/v1/auth/logout/",
                    headersOf("Authorization", "Token $token", "X-Device-Id", deviceId),
                    "".toRequestBody(jsonMedia),
                ),
            ).await().close()
        } catch (_: Throwable) {
            // Best-effort; local state is already cleared.
        }
    }

    private fun persist(response: VerifyResponse, phoneFallback: String) {
        authPreferences.authToken().set(response.token)
        // The phone stored is always the one the user typed, since the verify response is not read
        // for it.
        authPreferences.phone().set(phoneFallback)
        response.user?.let {
            authPreferences.authUsername().set(it.username ?: "")
            authPreferences.firstName().set(it.first_name ?: "")
            authPreferences.lastName().set(it.last_name ?: "")
            authPreferences.isPremium().set(it.is_premium == true)
            authPreferences.isStaff().set(it.is_staff == true)
        }
        // This runs after the user block, so a subscription premium value overrides the user's
        // is_premium; a null subscription keeps the user value.
        response.subscription?.is_premium?.let { authPreferences.isPremium().set(it) }
    }

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    private fun peekErrorBody(response: Response): String = try {
        // peekBody copies at most 2048 bytes without consuming the response, which is enough for
        // the substring checks made by callers.
        response.peekBody(2048).string()
    } catch (e: Throwable) {
        ""
    }

    companion object {
        /**
         * Null or blank parts are dropped before joining, so a blank manufacturer leaves just the
         * model, and both blank gives "".
         */
        private fun deviceName(): String =
            listOfNotNull(Build.MANUFACTURER, Build.MODEL).filter { it.isNotBlank() }.joinToString(" ").trim()
    }

    /**
     * PATCH the chosen genres to `/api/v1/auth/me/`.
     */
    suspend fun updatePreferredGenres(genres: List<String>): AuthOutcome {
        val payload = buildJsonObject {
            // Each genre is encoded as a JSON string inside one array, which replaces the whole
            // field in the PATCH body.
            put("preferred_genres", JsonArray(genres.map { JsonPrimitive(it) }))
        }
        return patchMe(payload)
    }

    /**
     * PATCHes [payload] to `/api/v1/auth/me/` and refreshes the cached name from the response.
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun patchMe(payload: JsonObject): AuthOutcome = withIOContext {
        val token = authPreferences.authToken().get()
        // Without a token no request is made and the outcome reports a bare "server_error".
        if (token.isEmpty()) return@withIOContext AuthOutcome(ok = false, errorKey = "server_error")
        val body = payload.toString().toRequestBody(jsonMedia)
        val headers = headersOf("Authorization", "Token $token", "X-Device-Id", authPreferences.deviceIdOrCreate())
        val response = try {
            client.newCall(
                PATCH(
                    "$BACKEND_HOST/api/v1/auth/me/",
                    headers,
                    body,
                ),
            ).await()
        } catch (_: Throwable) {
            return@withIOContext AuthOutcome(ok = false, errorKey = "network_error")
        }
        response.use {
            if (!it.isSuccessful) {
                val code = it.code
                val errBody = peekErrorBody(it)
                val msg = when {
                    code == HttpURLConnection.HTTP_BAD_REQUEST && errBody.contains("نام") -> "invalid_name"
                    // A 401 maps to a bare "server_error" without the status code, unlike other
                    // failures such as "server_error (500)".
                    code == HttpURLConnection.HTTP_UNAUTHORIZED -> "server_error"
                    else -> "server_error ($code)"
                }
                return@withIOContext AuthOutcome(ok = false, errorKey = msg)
            }
            // Only the first and last name are refreshed from the response; premium, staff and
            // username stay as they were cached.
            val user = with(json) { decodeFromJsonResponse(VerifyUser.serializer(), it) }
            // Refresh the cached name from the response.
            authPreferences.firstName().set(user.first_name ?: "")
            authPreferences.lastName().set(user.last_name ?: "")
            // Success reports needsProfile false and askedSource true for both the profile and
            // genre updates.
            AuthOutcome(ok = true, needsProfile = false, askedSource = true)
        }
    }
}
