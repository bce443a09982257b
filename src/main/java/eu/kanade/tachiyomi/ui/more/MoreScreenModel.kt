/*
 * Screen model that holds auth preferences resolved from Injekt by default; disposing it releases
 * nothing and runs no cleanup.
 */
package eu.kanade.tachiyomi.ui.more

import cafe.adriel.voyager.core.model.ScreenModel
import ir.garbenex.auth.AuthPreferences
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

internal class MoreScreenModel(
    private val authPreferences: AuthPreferences = Injekt.get(),
) : ScreenModel {
    override fun onDispose() {

    }
}
