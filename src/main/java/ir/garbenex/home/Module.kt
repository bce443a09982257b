package ir.garbenex.home

/**
 * Three-state load result; only Ready carries a value, which may itself be null.
 */
sealed interface Module {
    data object Loading : Module

    data object Failed : Module

    data class Ready(val value: Any?) : Module
}
