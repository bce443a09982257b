/* Stand-in for androidx.core's Consumer (core AAR). */
package androidx.core.util

fun interface Consumer<T> {
    fun accept(value: T)
}
