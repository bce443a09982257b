/*
 * Returns IntroPreferences built on the PreferenceStore singleton from the scope; the
 * ParametersHolder Koin passes in is ignored.
 */
package eu.kanade.tachiyomi.di

import ir.garbenex.intro.IntroPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tachiyomi.core.common.preference.PreferenceStore

class IntroPreferencesFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any {
        return IntroPreferences(
            scope.get<PreferenceStore>(),
        )
    }
}
