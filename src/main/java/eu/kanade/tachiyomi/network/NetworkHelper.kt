package eu.kanade.tachiyomi.network

import android.content.Context
import ir.garbenex.source.backend.backendClient
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

/** The app's shared HTTP clients. */
class NetworkHelper(context: Context) {

    private val cacheDir = File(context.cacheDir, "network_cache")
    private val cacheSize = 5L * 1024 * 1024 // 5 MiB

    /** The plain client: disk cache and timeouts, no challenge solving. */
    val nonCloudflareClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .callTimeout(2, TimeUnit.MINUTES)
        .cache(Cache(cacheDir, cacheSize))
        .build()

    /** The backend serves no challenge pages, so the default client is the plain one, carrying the sign-in to the backend. */
    val client: OkHttpClient = backendClient(nonCloudflareClient)
}
