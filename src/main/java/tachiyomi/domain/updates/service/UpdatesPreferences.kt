/*
 * Holds the preference store for update settings; no setting is declared here.
 */
package tachiyomi.domain.updates.service

import tachiyomi.core.common.preference.PreferenceStore

class UpdatesPreferences(
    private val preferenceStore: PreferenceStore,
)
