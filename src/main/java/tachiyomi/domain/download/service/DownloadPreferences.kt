/*
 * Holds the preference store for download settings; no setting is declared here.
 */
package tachiyomi.domain.download.service

import tachiyomi.core.common.preference.PreferenceStore

class DownloadPreferences(
    private val preferenceStore: PreferenceStore,
)
