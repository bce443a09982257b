/*
 * Factory for LibraryPreferences: Koin calls invoke with its scope, which supplies the single
 * PreferenceStore that the preferences are built on.
 */
package eu.kanade.tachiyomi.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.domain.library.service.LibraryPreferences

class LibraryPreferencesFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any {
        return LibraryPreferences(
            scope.get<PreferenceStore>(),
        )
    }
}
