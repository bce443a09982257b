/*
 * Signs in through AuthApiClient, then sends GET requests through the client that backendClient
 * builds over the app's non-Cloudflare OkHttp client. The same auth/me URL is requested twice,
 * once under BACKEND_HOST and once under localhost. Only the first should be authenticated, which
 * shows the token is bound to the host name.
 */
package ir.garbenex.source.backend

import backend.BackendStandIn
import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.await
import ir.garbenex.auth.AuthApiClient
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** backendClient's interceptor against the stand-in that the base-URL setting points at. */
@RunWith(RobolectricTestRunner::class)
class BackendAuthInterceptorTest {
    @Before
    fun start() {
        BackendStandIn.start()
    }

    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun `the session token goes to the backend's host and to no other`() = runBlocking {
        val auth = AuthApiClient()
        // devCode is the OTP as the server returns it with the request, which lets verifyOtp
        // succeed in the test.
        val code = auth.requestOtp("09120000000").devCode!!
        assertTrue(auth.verifyOtp("09120000000", code).ok)
        val client = backendClient(Injekt.get<NetworkHelper>().nonCloudflareClient)
        val me = "$BACKEND_HOST/api/v1/auth/me/".toHttpUrl()
        // use closes each response once its code is read.
        assertEquals(200, client.newCall(GET(me)).await().use { it.code })
        // The same server under another host name is another host: it gets no token.
        assertEquals(401, client.newCall(GET(me.newBuilder().host("localhost").build())).await().use { it.code })
    }
}
