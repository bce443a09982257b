package eu.kanade.domain.source.service

import tachiyomi.core.common.preference.PreferenceStore

class SourcePreferences(
    private val preferenceStore: PreferenceStore,
) {
    /** Language codes whose sources are shown. */
    val enabledLanguages = preferenceStore.getStringSet("source_languages", emptySet())
}
