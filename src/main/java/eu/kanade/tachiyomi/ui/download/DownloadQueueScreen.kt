package eu.kanade.tachiyomi.ui.download

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen

/** The download queue; nothing in this app queues downloads, so it tells that there are none. */
object DownloadQueueScreen : Screen() {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        Scaffold(
            topBar = { AppBar(stringResource(R.string.label_download_queue), navigateUp = navigator::pop, scrollBehavior = it) },
        ) { padding ->
            EmptyScreen(R.string.information_no_downloads, Modifier.padding(padding))
        }
    }
}
