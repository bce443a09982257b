package ir.garbenex.update

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Shared stream of update sheet requests. It replays nothing and buffers
 * one extra pending request.
 */
internal object UpdateSheetRequests {
    /**
     * Requests emitted with no collector are lost; one buffered slot lets tryEmit succeed.
     */
    internal val _requests = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val requests: SharedFlow<Any> = _requests.asSharedFlow()
}
