package ir.garbenex.source.backend

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * The backend's address without the "/api/v1" that callers add, from the one setting that points
 * every client at the backend: system property `garbenex.backend.url`, the base URL,
 * https://backend.example/api/v1 by default. It falls back to a fixed address if the URL does not
 * parse.
 */
val BACKEND_HOST: String
    get() {
        val url = System.getProperty("garbenex.backend.url") ?: "https://backend.example/api/v1"
        val httpUrlParse = url.toHttpUrlOrNull()
        return if (httpUrlParse == null) "http://10.0.2.2" else url.removeSuffix("/").removeSuffix("/api/v1")
    }

// Base client -> derived client with the backend auth interceptor attached
val backendClientCache = LinkedHashMap<OkHttpClient, OkHttpClient>()

/**
 * Each distinct base client maps to one derived client carrying BackendAuthInterceptor, built
 * on first request and reused afterwards.
 */
fun backendClient(okHttpClient: OkHttpClient): OkHttpClient =
    // Lookup and insert happen under one lock, so concurrent first calls for the same client
    // build only one derived client.
    synchronized(backendClientCache) {
        backendClientCache.getOrPut(okHttpClient) {
            okHttpClient.newBuilder().addInterceptor(BackendAuthInterceptor()).build()
        }
    }
