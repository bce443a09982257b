/*
 * Koin factory that builds AlertsPreferences on the shared PreferenceStore; PreferenceModule
 * registers it as a single, so it runs once.
 */
package eu.kanade.tachiyomi.di

import ir.garbenex.alerts.AlertsPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tachiyomi.core.common.preference.PreferenceStore

class AlertsPreferencesFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any {
        return AlertsPreferences(
            scope.get<PreferenceStore>(),
        )
    }
}
