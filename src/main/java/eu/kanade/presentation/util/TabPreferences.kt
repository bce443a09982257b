@file:JvmName("TabPreferences")

package eu.kanade.presentation.util

import tachiyomi.core.common.preference.Preference
import tachiyomi.core.common.preference.PreferenceStore

/** A string preference stored under [prefix] + [key]; the app's state keys use [Preference.APP_STATE_PREFIX]. */
fun Preference.Companion.preferenceWithPrefix(
    prefix: String,
    key: String,
    store: PreferenceStore,
    defaultValue: String,
): Preference<String> = store.getString(prefix + key, defaultValue)
