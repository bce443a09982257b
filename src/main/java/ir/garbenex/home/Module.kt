/*
 * Three-state load result: loading, failed, or ready holding a value.
 */
package ir.garbenex.home

sealed interface Module<out T> {
    data object Loading : Module<Nothing>

    data object Failed : Module<Nothing>

    data class Ready<out T>(val value: T) : Module<T>
}
