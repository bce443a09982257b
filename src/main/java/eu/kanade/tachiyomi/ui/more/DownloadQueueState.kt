/*
 * Closed set of the three states a download queue can report: paused, downloading or stopped.
 */
package eu.kanade.tachiyomi.ui.more

sealed interface DownloadQueueState {
    data object Paused : DownloadQueueState
    data object Downloading : DownloadQueueState
    data object Stopped : DownloadQueueState
}
