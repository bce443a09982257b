/*
 * Builds the app's PreferenceStore from the App held by PreferenceModule; scope and parameters go
 * unused, so it depends on no other definition.
 */
package eu.kanade.tachiyomi.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tachiyomi.core.common.preference.AndroidPreferenceStore

class AndroidPreferenceStoreFactory(
    private val module: PreferenceModule,
) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any {
        return AndroidPreferenceStore(
            module.app,
        )
    }
}
