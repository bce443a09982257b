/*
 * Holds every argument that MangaScreenLargeImpl needs, so the large-screen layout can be started
 * through one parameterless composable call. The values include the success state, the snackbar
 * host, the last update time, the chapter map, the access config, the detail status, the two swipe
 * actions and a long row of callbacks. The callback numbers in the names are not contiguous, so
 * they do not count parameters.
 */
package eu.kanade.presentation.manga

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.source.backend.AccessConfigDto
import ir.garbenex.translation.DetailStatus
import java.time.Instant
import tachiyomi.domain.library.service.LibraryPreferences

/**
 * Each callback's arity is fixed by its type, but its arguments are Any?, so the compiler does not
 * check what values flow through them.
 */
internal class MangaScreenLargeImplRestart(
    val success: MangaScreenModel.State.Success,
    val snackbarHostState: SnackbarHostState,
    val lastUpdate: Instant,
    val chapterMap: Map<*, *>,
    val accessConfig: AccessConfigDto,
    val status: DetailStatus,
    val onAction6: () -> Unit,
    val startAction: LibraryPreferences.ChapterSwipeAction,
    val endAction: LibraryPreferences.ChapterSwipeAction,
    val onAction9: () -> Unit,
    val onAction10: (Any?) -> Unit,
    val onAction11: (Any?, Any?) -> Unit,
    val onAction12: () -> Unit,
    val onAction15: () -> Unit,
    val onAction16: (Any?) -> Unit,
    val onAction17: (Any?) -> Unit,
    val onAction18: () -> Unit,
    val onAction19: () -> Unit,
    val onAction20: () -> Unit,
    val onAction21: (Any?, Any?) -> Unit,
    val onAction22: () -> Unit,
    val onAction23: () -> Unit,
    val onAction24: (Any?) -> Unit,
    val onAction25: () -> Unit,
    val onAction26: () -> Unit,
    val onAction28: () -> Unit,
    val onAction29: (Any?, Any?) -> Unit,
    val onAction30: (Any?, Any?) -> Unit,
    val onAction31: (Any?) -> Unit,
    val onAction32: (Any?) -> Unit,
    val onAction33: (Any?, Any?) -> Unit,
    val onAction34: (Any?, Any?, Any?) -> Unit,
    val onAction35: (Any?) -> Unit,
    val onAction36: () -> Unit,
) {
    /**
     * The properties are plain vals, not Compose state, so a changed value needs a new instance of
     * this class.
     */
    @Composable
    operator fun invoke() {
        // The arguments are positional, so the property order here must match
        // MangaScreenLargeImpl's parameter order. Swapping two callbacks of the same shape, such
        // as onAction9 and onAction12, would still compile but would wire the wrong handler.
        MangaScreenLargeImpl(
            success,
            snackbarHostState,
            lastUpdate,
            chapterMap,
            accessConfig,
            status,
            onAction6,
            startAction,
            endAction,
            onAction9,
            onAction10,
            onAction11,
            onAction12,
            onAction15,
            onAction16,
            onAction17,
            onAction18,
            onAction19,
            onAction20,
            onAction21,
            onAction22,
            onAction23,
            onAction24,
            onAction25,
            onAction26,
            onAction28,
            onAction29,
            onAction30,
            onAction31,
            onAction32,
            onAction33,
            onAction34,
            onAction35,
            onAction36,
        )
    }
}
