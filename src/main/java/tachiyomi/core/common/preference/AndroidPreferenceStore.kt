/*
 * Backs PreferenceStore with one SharedPreferences file. Each getter returns an AndroidPreference
 * that binds a key and a default to a typed read lambda and write lambda. The preference keeps no
 * copy of the value, so every get reads the file and every set writes through an editor. changes()
 * turns the file's change listener into a Flow for one key.
 */
package tachiyomi.core.common.preference

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The app's [PreferenceStore] over the default SharedPreferences file of the package.
 */
class AndroidPreferenceStore(
    context: Context,
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE),
) : PreferenceStore {

    /**
     * getString and getStringSet can return null, so their readers fall back to the default.
     */
    override fun getString(key: String, defaultValue: String): Preference<String> =
        AndroidPreference(sharedPreferences, key, defaultValue, { k, d -> getString(k, d) ?: d }, { k, v -> putString(k, v) })

    override fun getLong(key: String, defaultValue: Long): Preference<Long> =
        AndroidPreference(sharedPreferences, key, defaultValue, { k, d -> getLong(k, d) }, { k, v -> putLong(k, v) })

    override fun getInt(key: String, defaultValue: Int): Preference<Int> =
        AndroidPreference(sharedPreferences, key, defaultValue, { k, d -> getInt(k, d) }, { k, v -> putInt(k, v) })

    override fun getBoolean(key: String, defaultValue: Boolean): Preference<Boolean> =
        AndroidPreference(sharedPreferences, key, defaultValue, { k, d -> getBoolean(k, d) }, { k, v -> putBoolean(k, v) })

    override fun getStringSet(key: String, defaultValue: Set<String>): Preference<Set<String>> =
        AndroidPreference(sharedPreferences, key, defaultValue, { k, d -> getStringSet(k, d) ?: d }, { k, v -> putStringSet(k, v) })

    /**
     * A missing key and a deserializer that throws both give the default, for example an enum name
     * that getEnum can no longer find.
     */
    override fun <T> getObject(
        key: String,
        defaultValue: T,
        serializer: (T) -> String,
        deserializer: (String) -> T,
    ): Preference<T> = AndroidPreference(
        sharedPreferences,
        key,
        defaultValue,
        { k, d -> getString(k, null)?.let { runCatching { deserializer(it) }.getOrNull() } ?: d },
        { k, v -> putString(k, serializer(v)) },
    )
}

private class AndroidPreference<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T,
    private val read: SharedPreferences.(String, T) -> T,
    private val write: SharedPreferences.Editor.(String, T) -> Unit,
) : Preference<T> {

    override fun get(): T = preferences.read(key, defaultValue)

    override fun set(value: T) {
        // apply() updates memory at once and writes to disk in the background.
        preferences.edit().apply { write(key, value) }.apply()
    }

    override fun delete() {
        preferences.edit().remove(key).apply()
    }

    override fun changes(): Flow<T> = callbackFlow {
        // A null key is sent when the whole file is cleared.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == null || changed == key) trySend(get())
        }
        // The listener is registered before the first value is sent, so a change that lands
        // between the two still reaches the flow; awaitClose removes the listener when collection
        // stops.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        send(get())
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
