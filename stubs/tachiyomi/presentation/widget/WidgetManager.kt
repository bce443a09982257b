/* Stand-in for the updates widget's manager (a glance widget host): no home screen here shows widgets, so there is nothing to keep up to date. */
package tachiyomi.presentation.widget

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import eu.kanade.tachiyomi.core.security.SecurityPreferences
import tachiyomi.domain.updates.interactor.GetUpdates

class WidgetManager(
    private val getUpdates: GetUpdates,
    private val securityPreferences: SecurityPreferences,
) {
    fun init(context: Context, scope: LifecycleCoroutineScope) = Unit
}
