/*
 * Returns the shared ScreenModelStore for every key; the key itself is ignored.
 */
package ir.garbenex.auth

import cafe.adriel.voyager.core.model.ScreenModelStore

object AuthFlowScreenRememberModelLambda : (String) -> ScreenModelStore {
    override fun invoke(key: String): ScreenModelStore = ScreenModelStore
}
