package ir.garbenex.analytics

import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.POST
import eu.kanade.tachiyomi.network.await
import ir.garbenex.source.backend.AnalyticsEvent
import ir.garbenex.source.backend.BACKEND_HOST
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Buffered, fire-and-forget behavioral event reporter.
 *
 * This object:
 *   - exposes a non-blocking [track] that only appends to a small in-memory list,
 *   - lazily acquires the app's OkHttpClient/Json from Injekt,
 *   - flushes on a size threshold and on a periodic tick started by [start],
 *     sending on an IO-dispatched scope,
 *   - drops a batch on any failure (logging a warning).
 *
 * The lock is held only over the copy-and-swap of the buffer, never across
 * a network call. Only whitelisted event names are recorded.
 */
internal object EventClient {
    // Periodic flush loop, set by start().
    internal var loopJob: Job? = null

    private val ALLOWED_NAMES = setOf(
        "chapter_open",
        "chapter_complete",
        "paywall_view",
        "purchase_success",
        "vote_cast",
        "ad_shown",
        "feedback_sent",
        "onboarding_view",
        "onboarding_done",
        "login_gate_view",
        "notif_ask",
        "first_chapter_page",
    )

    /**
     * The 50th buffered event triggers an immediate flush instead of waiting for the 30-second
     * tick.
     */
    private const val FLUSH_THRESHOLD = 50

    // Dedicated IO scope for fire-and-forget sends. SupervisorJob so a single
    // failed send never cancels subsequent batches.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Lazy, so Injekt is first queried on the first send rather than when the object initialises.
     */
    private val client: OkHttpClient by lazy { Injekt.get<NetworkHelper>().client }
    private val json: Json by lazy { Injekt.get() }

    private val bufferLock = Any()
    private var buffer = ArrayList<AnalyticsEvent>()

    private val jsonMedia = "application/json; charset=utf-8".toMediaType()

    /** Starts the periodic flush loop (every 30 seconds). */
    fun start() {
        loopJob = scope.launch {
            while (true) {
                delay(30_000L)
                flushNow()
            }
        }
    }

    private suspend fun send(batch: List<AnalyticsEvent>) {
        val body = json.encodeToString(
            ListSerializer(AnalyticsEvent.serializer()),
            batch,
        )
        val req = POST(
            "$BACKEND_HOST/api/v1/events/",
            body = body.toRequestBody(jsonMedia),
        )
        // Closing releases the response and its connection. The body is never read.
        client.newCall(req).await().close()
    }

    fun flushNow() {
        val batch: List<AnalyticsEvent>
        synchronized(bufferLock) {
            // An empty buffer launches no request.
            if (buffer.isEmpty()) return
            // The list itself is handed off rather than copied. Once swapped it is reachable only
            // from this batch, so track() can keep adding to the fresh list without touching what
            // is being sent.
            batch = buffer
            buffer = ArrayList()
        }
        scope.launch {
            try {
                send(batch)
            } catch (t: Throwable) {
                // Drop the batch on failure; analytics is best-effort.
                logcat(LogPriority.WARN) {
                    "analytics flush failed; dropping ${batch.size} events\n" + t.asLog()
                }
            }
        }
    }

    fun track(name: String, props: Map<String, String>) {
        // Unlisted names are dropped silently, before the lock is taken.
        if (name !in ALLOWED_NAMES) return
        val shouldFlush: Boolean
        synchronized(bufferLock) {
            buffer.add(AnalyticsEvent(name, props))
            shouldFlush = buffer.size >= FLUSH_THRESHOLD
        }
        // Called after the lock is released. Another flush may empty the buffer first, in which
        // case this call returns without sending.
        if (shouldFlush) flushNow()
    }
}
