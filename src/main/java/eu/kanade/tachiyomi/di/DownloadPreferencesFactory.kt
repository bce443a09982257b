/*
 * Supplies DownloadPreferences for PreferenceModule's single definition, reading its
 * PreferenceStore from the Koin scope when the single is first requested.
 */
package eu.kanade.tachiyomi.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.domain.download.service.DownloadPreferences

class DownloadPreferencesFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any {
        return DownloadPreferences(
            scope.get<PreferenceStore>(),
        )
    }
}
