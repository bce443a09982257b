/*
 * Produces OnboardingPreferences for PreferenceModule, pulling the PreferenceStore from the Koin
 * scope; as a single it is built once, on first lookup.
 */
package eu.kanade.tachiyomi.di

import ir.garbenex.onboarding.OnboardingPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tachiyomi.core.common.preference.PreferenceStore

class OnboardingPreferencesFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any {
        return OnboardingPreferences(
            scope.get<PreferenceStore>(),
        )
    }
}
