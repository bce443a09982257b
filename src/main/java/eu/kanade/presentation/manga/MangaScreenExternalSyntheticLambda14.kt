/*
 * Stores every argument of a MangaScreenSmallImpl call together with four saved change-flag words,
 * so the composable can be run again with identical inputs when the composer restarts it. invoke
 * ignores its own changed argument and derives the four flag words it passes on from the stored
 * Int fields f$38 to f$41.
 */
package eu.kanade.presentation.manga

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.source.backend.AccessConfigDto
import ir.garbenex.translation.DetailStatus
import java.time.Instant
import tachiyomi.domain.library.service.LibraryPreferences

/**
 * Restart block of [MangaScreenSmallImpl]: calls it again with the captured arguments and change flags.
 */
class MangaScreenExternalSyntheticLambda14(
    val `f$0`: MangaScreenModel.State.Success,
    val `f$1`: SnackbarHostState,
    val `f$2`: Instant,
    val `f$3`: Map<*, *>,
    val `f$4`: AccessConfigDto,
    val `f$5`: DetailStatus,
    val `f$6`: () -> Unit,
    val `f$7`: (Any?) -> Unit,
    val `f$8`: LibraryPreferences.ChapterSwipeAction,
    val `f$9`: LibraryPreferences.ChapterSwipeAction,
    val `f$10`: () -> Unit,
    val `f$11`: (Any?) -> Unit,
    val `f$12`: (Any?, Any?) -> Unit,
    val `f$13`: () -> Unit,
    val `f$16`: () -> Unit,
    val `f$17`: (Any?) -> Unit,
    val `f$18`: (Any?) -> Unit,
    val `f$19`: () -> Unit,
    val `f$20`: () -> Unit,
    val `f$21`: () -> Unit,
    val `f$22`: (Any?, Any?) -> Unit,
    val `f$23`: () -> Unit,
    val `f$24`: () -> Unit,
    val `f$25`: (Any?) -> Unit,
    val `f$26`: () -> Unit,
    val `f$27`: () -> Unit,
    val `f$29`: () -> Unit,
    val `f$30`: (Any?, Any?) -> Unit,
    val `f$31`: (Any?, Any?) -> Unit,
    val `f$32`: (Any?) -> Unit,
    val `f$33`: (Any?) -> Unit,
    val `f$34`: (Any?, Any?) -> Unit,
    val `f$35`: (Any?, Any?, Any?) -> Unit,
    val `f$36`: (Any?) -> Unit,
    val `f$37`: () -> Unit,
    val `f$38`: Int,
    val `f$39`: Int,
    val `f$40`: Int,
    val `f$41`: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Each call composes MangaScreenSmallImpl again with the composer given here, passing the
     * stored values in declaration order.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Only the first word has bit 0 forced on before conversion. For example, a stored f$38 of
        // 4 becomes 5, while f$39 to f$41 are converted as stored.
        val updateChangedFlags = Updater.updateChangedFlags(`f$38` or 1)
        val updateChangedFlags1 = Updater.updateChangedFlags(`f$39`)
        val updateChangedFlags2 = Updater.updateChangedFlags(`f$40`)
        val updateChangedFlags3 = Updater.updateChangedFlags(`f$41`)
        // The field order and the order of the four flag words must match MangaScreenSmallImpl's
        // parameter list: many callbacks share the same function type, so a swap would compile but
        // wire the wrong action.
        MangaScreenSmallImpl(
            `f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`, `f$11`, `f$12`, `f$13`,
            `f$16`, `f$17`, `f$18`, `f$19`, `f$20`, `f$21`, `f$22`, `f$23`, `f$24`, `f$25`, `f$26`, `f$27`, `f$29`,
            `f$30`, `f$31`, `f$32`, `f$33`, `f$34`, `f$35`, `f$36`, `f$37`,
            composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2, updateChangedFlags3,
        )
    }
}
