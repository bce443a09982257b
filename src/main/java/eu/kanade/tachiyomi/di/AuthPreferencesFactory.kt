/*
 * Creates AuthPreferences over the PreferenceStore from the calling Koin scope, which must already
 * define one or the lookup throws.
 */
package eu.kanade.tachiyomi.di

import ir.garbenex.auth.AuthPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tachiyomi.core.common.preference.PreferenceStore

class AuthPreferencesFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any {
        return AuthPreferences(
            scope.get<PreferenceStore>(),
        )
    }
}
