/*
 * Reads a stack trace left in the app's files directory, adds device and OS details, and posts it
 * as JSON to the backend crash endpoint. The upload runs only through uploadPending, which shares
 * its result through the uploadState flow. That flow starts at PENDING and keeps that value when
 * there is nothing to send.
 */
package ir.garbenex.crash

import android.content.Context
import android.os.Build
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.awaitSuccess
import eu.kanade.tachiyomi.network.POST
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.backendClient
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Uploads a crash report that an earlier run saved to "pending_crash.txt".
 *
 * On success the file is deleted and [uploadState] becomes SENT. If the upload
 * fails, the file is kept, [uploadState] becomes QUEUED and a warning is logged.
 */
object CrashReporter {
    private val _uploadState = MutableStateFlow(CrashUploadState.PENDING)
    val uploadState = _uploadState.asStateFlow()

    suspend fun uploadPending(context: Context) {
        val file = File(context.filesDir, "pending_crash.txt")
        if (!file.exists()) return

        // An unreadable file ends the call without deleting it, so the state stays PENDING and the
        // same file is tried again on a later call.
        val stacktrace = runCatching { file.readText() }.getOrNull() ?: return
        // A blank file is removed without sending any request, and the state is left unchanged.
        if (stacktrace.isBlank()) {
            file.delete()
            return
        }

        val payload = CrashPayload(
            device_model = "${Build.MANUFACTURER} ${Build.MODEL}",
            android_version = "${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})",
            stacktrace = stacktrace,
        )

        runCatching {
            // awaitSuccess throws on a failed response, so the file is deleted and SENT is set
            // only after a successful status.
            backendClient(Injekt.get<NetworkHelper>().nonCloudflareClient)
                .newCall(
                    POST(
                        url = "$BACKEND_HOST/api/v1/app/crash/",
                        body = Json.encodeToString(payload).toRequestBody(JSON_MEDIA),
                    ),
                )
                .awaitSuccess()
            file.delete()
            _uploadState.value = CrashUploadState.SENT
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // Coroutine cancellation is rethrown on the line above, so only real upload errors
            // reach QUEUED.
            _uploadState.value = CrashUploadState.QUEUED
            logcat(LogPriority.WARN) { "Failed to upload pending crash report\n${error.asLog()}" }
        }
    }

    /**
     * Property names become the JSON keys unchanged; app_version, version_code and logs always
     * send their fixed defaults.
     */
    @Serializable
    private data class CrashPayload(
        val app_version: String = "1.17.0",
        val version_code: Int = 85,
        val device_model: String,
        val android_version: String,
        val stacktrace: String,
        val logs: String = "",
    )

    private val JSON_MEDIA = "application/json; charset=utf-8".toMediaType()
}
