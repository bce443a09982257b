/* Stand-in for androidx.lifecycle's ProcessLifecycleOwner (lifecycle-process AAR): the app's process lifecycle, resumed for as long as the app runs in its host. */
package androidx.lifecycle

object ProcessLifecycleOwner : LifecycleOwner {
    override val lifecycle: Lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }

    fun get(): LifecycleOwner = this
}
