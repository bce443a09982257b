package ir.garbenex.auth

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

private const val RESUMED_BUFFER_CAPACITY = 1

/**
 * Holds the action paused across a sign-in round trip and the flow it is resumed through.
 */
object PendingActions {
    internal var armed: Armed? = null

    /**
     * There is no replay, so a resume emitted while nothing collects is lost; the one buffered
     * slot covers a busy collector.
     */
    internal val _resumed =
        MutableSharedFlow<Resumed>(replay = 0, extraBufferCapacity = RESUMED_BUFFER_CAPACITY)
    val resumed: SharedFlow<Resumed> = _resumed.asSharedFlow()

    internal val clock: () -> Long = System::currentTimeMillis

    /**
     * Replaces any earlier armed run, so only the latest is kept.
     */
    @Synchronized
    fun arm(run: PendingAction.Run, after: (() -> Unit)?) {
        armed = Armed(run, after, clock())
    }

    /** A run armed but not yet resumed; [at] is when it was armed. */
    data class Armed(val action: PendingAction.Run, val after: (() -> Unit)?, val at: Long)

    data class Resumed(val action: PendingAction.Run, val after: (() -> Unit)?)
}
