/*
 * Koin factory for UpdatesPreferences; the PreferenceStore it needs is resolved from the scope
 * when the single is first requested.
 */
package eu.kanade.tachiyomi.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.domain.updates.service.UpdatesPreferences

class UpdatesPreferencesFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any {
        return UpdatesPreferences(
            scope.get<PreferenceStore>(),
        )
    }
}
