package ir.garbenex.vote

import cafe.adriel.voyager.core.model.ScreenModelStore

/** Returns Voyager's screen model store for any key. */
internal object RememberScreenModelStore : (String) -> ScreenModelStore {
    /**
     * The key is ignored, so every key gets the same shared ScreenModelStore object.
     */
    override fun invoke(key: String): ScreenModelStore = ScreenModelStore
}
