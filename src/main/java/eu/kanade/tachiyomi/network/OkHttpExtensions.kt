package eu.kanade.tachiyomi.network

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resumeWithException

/** Thrown by [awaitSuccess] for a response whose code is not 2xx. */
class HttpException(val code: Int) : IllegalStateException("HTTP error $code")

/** Runs the call without blocking; cancelling the coroutine cancels the call. */
suspend fun Call.await(): Response {
    return suspendCancellableCoroutine { continuation ->
        enqueue(
            object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    continuation.resume(response) { _, _, _ -> response.body.close() }
                }

                override fun onFailure(call: Call, e: IOException) {
                    // Don't bother with resuming the continuation if it is already cancelled.
                    if (continuation.isCancelled) return
                    continuation.resumeWithException(e)
                }
            },
        )
        continuation.invokeOnCancellation {
            try {
                cancel()
            } catch (_: Throwable) {
            }
        }
    }
}

/** Like [await], but closes the response and throws [HttpException] unless it succeeded. */
suspend fun Call.awaitSuccess(): Response {
    val response = await()
    if (!response.isSuccessful) {
        response.close()
        throw HttpException(response.code)
    }
    return response
}

inline fun <reified T> Json.decodeFromJsonResponse(response: Response): T {
    return decodeFromJsonResponse(serializer(), response)
}

/** Reads the body with [deserializer] and closes the response. */
fun <T> Json.decodeFromJsonResponse(
    deserializer: DeserializationStrategy<T>,
    response: Response,
): T {
    return response.body.use {
        decodeFromString(deserializer, it.string())
    }
}
