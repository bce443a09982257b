/*
 * Holds every argument of one MangaScreen call so that the composable can be run again with the
 * same values. The stored fields are handed back in declaration order, together with the composer
 * given to invoke and a flag word built from the constant 1 rather than from the incoming change
 * word.
 */
package eu.kanade.presentation.manga

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import java.time.Instant
import tachiyomi.domain.library.service.LibraryPreferences

/**
 * Restart block of [MangaScreen]: calls it again with the captured arguments.
 */
class MangaScreenExternalSyntheticLambda1(
    val `f$0`: MangaScreenModel.State.Success,
    val `f$1`: SnackbarHostState,
    val `f$2`: Instant,
    val `f$3`: Boolean,
    val `f$4`: LibraryPreferences.ChapterSwipeAction,
    val `f$5`: LibraryPreferences.ChapterSwipeAction,
    val `f$6`: () -> Unit,
    val `f$7`: (Any?) -> Unit,
    val `f$8`: (Any?, Any?) -> Unit,
    val `f$9`: () -> Unit,
    val `f$12`: () -> Unit,
    val `f$13`: (Any?) -> Unit,
    val `f$14`: () -> Unit,
    val `f$15`: () -> Unit,
    val `f$16`: () -> Unit,
    val `f$17`: (Any?, Any?) -> Unit,
    val `f$18`: () -> Unit,
    val `f$19`: () -> Unit,
    val `f$20`: (Any?) -> Unit,
    val `f$21`: () -> Unit,
    val `f$22`: () -> Unit,
    val `f$24`: () -> Unit,
    val `f$25`: (Any?, Any?) -> Unit,
    val `f$26`: (Any?, Any?) -> Unit,
    val `f$27`: (Any?) -> Unit,
    val `f$28`: (Any?) -> Unit,
    val `f$29`: (Any?, Any?) -> Unit,
    val `f$30`: (Any?, Any?, Any?) -> Unit,
    val `f$31`: (Any?) -> Unit,
    val `f$32`: () -> Unit,
    val `f$33`: () -> Unit,
    val `f$34`: (Any?) -> Unit,
    changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Each call composes MangaScreen afresh with the captured state, snackbar host, instant, swipe
     * actions and callbacks, using the composer passed in here.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The conversion always starts from 1, so every restart passes the same flag word whatever
        // value arrives in changed.
        val updateChangedFlags = Updater.updateChangedFlags(1)
        // The field order must match MangaScreen's parameter list exactly: many callbacks share
        // types such as () -> Unit, so a swap would still compile but wire the wrong action.
        MangaScreen(
            `f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$12`, `f$13`, `f$14`, `f$15`,
            `f$16`, `f$17`, `f$18`, `f$19`, `f$20`, `f$21`, `f$22`, `f$24`, `f$25`, `f$26`, `f$27`, `f$28`, `f$29`,
            `f$30`, `f$31`, `f$32`, `f$33`, `f$34`,
            composer, updateChangedFlags,
        )
    }
}
