package eu.kanade.tachiyomi.core.security

import tachiyomi.core.common.preference.PreferenceStore

class SecurityPreferences(
    private val preferenceStore: PreferenceStore,
)
