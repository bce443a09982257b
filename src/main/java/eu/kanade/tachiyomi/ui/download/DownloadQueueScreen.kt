/*
 * Shows the download manager's queue as rows of manga title, chapter name and progress, with a
 * floating button that pauses or resumes downloading. The queue and the running flag are both
 * collected as Compose state, so a change in either recomposes the screen. The two are folded into
 * one DownloadQueueState, which picks between the empty screen, a pause button and a resume
 * button.
 */
package eu.kanade.tachiyomi.ui.download

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.data.download.DownloadManager
import eu.kanade.tachiyomi.ui.browse.BrowseTabSlot
import eu.kanade.tachiyomi.ui.more.DownloadQueueState
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits
import tachiyomi.presentation.core.screens.EmptyScreen
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The download queue: the queued and running chapters with their progress, paused and resumed from its button. */
object DownloadQueueScreen : Screen() {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val downloadManager = Injekt.get<DownloadManager>()
        val queue by downloadManager.queueState.collectAsState()
        val running by downloadManager.isRunning.collectAsState()
        // Emptiness is checked first, so an empty queue counts as Stopped even while the manager
        // still reports running. A non-empty queue is Downloading when running and Paused
        // otherwise. Example: three queued chapters with running false give Paused, and the button
        // offers resume.
        val state = when {
            queue.isEmpty() -> DownloadQueueState.Stopped
            running -> DownloadQueueState.Downloading
            else -> DownloadQueueState.Paused
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { BrowseTabSlot.DownloadQueueBadge(queue.size) },
                    navigationIcon = {
                        IconButton(onClick = navigator::pop) {
                            Icon(Icons.AutoMirrored.Outlined.ArrowBack, stringResource(R.string.action_bar_up_description))
                        }
                    },
                    scrollBehavior = it,
                )
            },
            floatingActionButton = {
                if (state != DownloadQueueState.Stopped) {
                    val downloading = state == DownloadQueueState.Downloading
                    // The click action follows the same flag as the label and icon: Downloading
                    // binds pause and Paused binds resume, so within one composition the three
                    // always agree.
                    ExtendedFloatingActionButton(
                        text = { BrowseTabSlot.DownloadQueueLabel(downloading) },
                        icon = { BrowseTabSlot.DownloadQueueActionIcon(downloading) },
                        onClick = if (downloading) downloadManager::pause else downloadManager::resume,
                    )
                }
            },
        ) { padding ->
            if (state == DownloadQueueState.Stopped) return@Scaffold EmptyScreen(R.string.information_no_downloads, Modifier.padding(padding))
            LazyColumn(contentPadding = padding) {
                // Rows are keyed by chapter id, and a lazy list throws on a repeated key, so each
                // chapter is expected at most once in the queue.
                items(queue, key = { it.chapter.id }) {
                    // Progress goes through toPersianDigits and is followed by the Arabic percent
                    // sign.
                    ListItem(
                        headlineContent = { Text(it.manga.title) },
                        supportingContent = { Text(it.chapter.name) },
                        trailingContent = { Text("${it.progress.toPersianDigits()}٪") },
                    )
                }
            }
        }
    }
}
