package eu.kanade.tachiyomi.source.model

/** A search filter the user sets; [state] holds the choice. */
sealed class Filter<T>(val name: String, var state: T) {
    /** A choice of one of [values]; [state] is the chosen index. */
    abstract class Select<V>(name: String, val values: Array<V>, state: Int = 0) : Filter<Int>(name, state)

    /** Free text. */
    abstract class Text(name: String, state: String = "") : Filter<String>(name, state)
}
