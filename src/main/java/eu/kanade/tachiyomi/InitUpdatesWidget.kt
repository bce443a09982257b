/*
 * Builds a WidgetManager from the injected GetUpdates and SecurityPreferences and starts it with
 * the app and the given lifecycle scope; the file-level suppression lets this code reference
 * declarations not normally visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eu.kanade.tachiyomi

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import eu.kanade.tachiyomi.core.security.SecurityPreferences
import tachiyomi.domain.updates.interactor.GetUpdates
import tachiyomi.presentation.widget.WidgetManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

internal class InitUpdatesWidget(
    private val app: App,
    private val scope: LifecycleCoroutineScopeImpl,
) {
    suspend operator fun invoke() {
        // Set up the updates widget
        WidgetManager(Injekt.get<GetUpdates>(), Injekt.get<SecurityPreferences>()).init(app, scope)
    }
}
