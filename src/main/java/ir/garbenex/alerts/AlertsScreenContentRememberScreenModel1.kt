package ir.garbenex.alerts

import cafe.adriel.voyager.core.model.ScreenModelStore
import kotlin.jvm.internal.Lambda

/**
 * Resolves the screen model store for a given key; both variants return the shared store.
 */
class AlertsScreenContentRememberScreenModel1(
    arity: Int,
    val variant: Int,
) : Lambda<Any>(arity), (String) -> Any {

    /**
     * The key is ignored and both variants return the same store. INSTANCE and INSTANCE2 therefore
     * give identical results.
     */
    override fun invoke(key: String): Any =
        when (variant) {
            0 -> ScreenModelStore
            else -> ScreenModelStore
        }

    companion object {
        /**
         * Arity 1 matches the single key parameter of invoke.
         */
        @JvmField
        val INSTANCE = AlertsScreenContentRememberScreenModel1(1, 0)

        @JvmField
        val INSTANCE2 = AlertsScreenContentRememberScreenModel1(1, 1)
    }
}
