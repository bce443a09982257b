/*
 * Constructs ReaderPreferences from the PreferenceStore in the Koin scope; PreferenceModule wraps
 * it in singleFrom, so one instance serves the app.
 */
package eu.kanade.tachiyomi.di

import eu.kanade.tachiyomi.ui.reader.setting.ReaderPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tachiyomi.core.common.preference.PreferenceStore

class ReaderPreferencesFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any {
        return ReaderPreferences(
            scope.get<PreferenceStore>(),
        )
    }
}
