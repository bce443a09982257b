package ir.garbenex.source.backend

import androidx.media3.database.DatabaseIOException
import ir.garbenex.auth.AuthPreferences
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Attaches `Authorization: Token <key>` and `X-Device-Id` to backend requests.
 *
 *   • A 403 on a download request whose body says `download_requires_supporter`
 *     clears premium and fails with a readable message.
 *   • A 401 whose body says `device_revoked` clears the session.
 */
class BackendAuthInterceptor : Interceptor {

    val authPreferences: AuthPreferences = Injekt.get()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Other hosts pass through untouched, so the token only goes to the backend.
        if (request.url.host != BACKEND_HOST.toHttpUrl().host) return chain.proceed(request)

        val authToken = authPreferences.authToken().get()
        // Without a token, the request goes out unchanged and skips the status checks below.
        if (authToken.isEmpty()) return chain.proceed(request)

        val authed = request.newBuilder()
            .header("Authorization", "Token $authToken")
            .header("X-Device-Id", authPreferences.deviceIdOrCreate())
            .build()

        val response = chain.proceed(authed)

        // Entitlement loss — clear premium + bail.
        if (response.code == 403 && request.header("X-Garbenex-Download") != null) {
            // peekBody copies up to 512 bytes without consuming the body; a failed read yields
            // empty.
            val bodyStr = runCatching { response.peekBody(512L).string() }
                .getOrDefault("")
            if (bodyStr.contains("download_requires_supporter")) {
                authPreferences.isPremium().set(false)
                // Closed before throwing, since no caller receives this response.
                response.close()
                throw DatabaseIOException(
                    "دانلود آفلاین ویژه حمایتگرها",
                )
            }
        }

        if (response.code == 401) {
            val body = runCatching { response.peekBody(512L).string() }
                .getOrDefault("")
            // Other 401s leave the session intact.
            if (body.contains("device_revoked")) {
                authPreferences.clear()
            }
        }
        return response
    }
}
