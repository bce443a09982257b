/*
 * Builds BasePreferences from two inputs: the App taken from the PreferenceModule passed in, and
 * the PreferenceStore resolved from the Koin scope.
 */
package eu.kanade.tachiyomi.di

import eu.kanade.domain.base.BasePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tachiyomi.core.common.preference.PreferenceStore

class BasePreferencesFactory(
    private val module: PreferenceModule,
) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any {
        return BasePreferences(
            module.app,
            scope.get<PreferenceStore>(),
        )
    }
}
