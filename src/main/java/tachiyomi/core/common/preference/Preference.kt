package tachiyomi.core.common.preference

import kotlinx.coroutines.flow.Flow

/**
 * One stored value under one key of a [PreferenceStore]; reads give the default until a value is set.
 */
interface Preference<T> {

    fun get(): T

    fun set(value: T)

    /** Removes the stored value, so that [get] gives the default again. */
    fun delete()

    /** Emits the current value, then every value stored under this key. */
    fun changes(): Flow<T>

    companion object {
        /** Keys of the app's own state (session, sync, seen flags) carry this prefix. */
        const val APP_STATE_PREFIX = "__APP_STATE_"

        fun appStateKey(key: String): String = APP_STATE_PREFIX + key
    }
}
