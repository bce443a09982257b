/*
 * Shows the reading statistics under an app bar whose back action pops the navigator.
 */
package eu.kanade.tachiyomi.ui.stats

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R
import ir.garbenex.ui.profile.ProfileModel
import ir.garbenex.ui.profile.StatsRow
import tachiyomi.presentation.core.i18n.stringResource

/** The library's reading statistics, counted from the database as the profile counts them. */
class StatsScreen : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The first frame shows an empty ProfileModel.Stats(); the row updates once count()
        // returns.
        val stats by produceState(ProfileModel.Stats()) { value = ProfileModel.Stats.count() }
        // The stats row is given isSupporter = false here whatever the account, so it is drawn as
        // for a non-supporter.
        Scaffold(
            topBar = { AppBar(title = stringResource(R.string.garbenex_reading_stats), navigateUp = navigator::pop) },
        ) { padding ->
            Box(Modifier.padding(padding)) { StatsRow(stats = stats, isSupporter = false) }
        }
    }
}
