/*
 * Builds StoragePreferences from two scope lookups, the folder provider and the PreferenceStore.
 */
package eu.kanade.tachiyomi.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.core.common.storage.AndroidStorageFolderProvider
import tachiyomi.domain.storage.service.StoragePreferences

class StoragePreferencesFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any {
        return StoragePreferences(
            scope.get<AndroidStorageFolderProvider>(),
            scope.get<PreferenceStore>(),
        )
    }
}
