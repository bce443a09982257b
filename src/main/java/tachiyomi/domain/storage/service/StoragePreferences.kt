/*
 * Holds the folder provider and preference store for storage settings; no setting is declared
 * here.
 */
package tachiyomi.domain.storage.service

import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.core.common.storage.AndroidStorageFolderProvider

class StoragePreferences(
    private val folderProvider: AndroidStorageFolderProvider,
    private val preferenceStore: PreferenceStore,
)
