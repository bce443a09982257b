package eu.kanade.presentation.util

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.Navigator
import ir.garbenex.ui.profile.ProfileSupporter

/** A main tab of the app. */
interface Tab : cafe.adriel.voyager.navigator.tab.Tab {
    /** Whether the tab shows in the dock and rail. */
    @Composable
    fun isEnabled(): Boolean = true

    /** Runs when the user taps the tab that is already selected. */
    suspend fun onReselect(navigator: Navigator) {}
}

/** Default members of the app's interfaces. */
object TabDefaults {
    /** A current or expiring supporter gets the gold identity decoration. */
    @JvmStatic
    fun defaultGetDecorated(supporter: ProfileSupporter): Boolean =
        supporter is ProfileSupporter.Active || supporter is ProfileSupporter.Expiring
}
