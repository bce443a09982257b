package eu.kanade.tachiyomi.core.security

import tachiyomi.core.common.preference.PreferenceStore

class SecurityPreferences(
    private val preferenceStore: PreferenceStore,
) {
    /** Keeps the app's windows out of screenshots and the recent-apps list. */
    val secureScreen = preferenceStore.getBoolean("secure_screen", false)
}
