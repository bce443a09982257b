/*
 * Builds NewsPreferences over the PreferenceStore fetched from the Koin scope; it returns Any, so
 * the type check happens in singleFrom.
 */
package eu.kanade.tachiyomi.di

import ir.garbenex.news.NewsPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tachiyomi.core.common.preference.PreferenceStore

class NewsPreferencesFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any {
        return NewsPreferences(
            scope.get<PreferenceStore>(),
        )
    }
}
