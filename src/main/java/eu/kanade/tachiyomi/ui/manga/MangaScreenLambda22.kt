/*
 * Runs when the favorite control is pressed on a loaded manga. Adding while logged out only sets
 * the login prompt flag and returns. Adding while logged in first records the manga id in
 * FollowPriming.marked. Both adding and removing then start the toggle job on the IO scope and
 * give a long-press haptic.
 */
package eu.kanade.tachiyomi.ui.manga

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import cafe.adriel.voyager.core.model.screenModelScope
import ir.garbenex.alerts.FollowPriming
import ir.garbenex.auth.AuthPreferences
import tachiyomi.core.common.util.lang.launchIO

/**
 * Toggles the favorite state of the manga, asking for a login first when adding while logged out.
 */
class MangaScreenLambda22(
    private val success: MangaScreenModel.State.Success,
    private val authPrefs: AuthPreferences,
    private val screen: MangaScreen,
    private val screenModel: MangaScreenModel,
    private val haptic: HapticFeedback,
    private val loginPromptState: MutableState<Boolean?>,
) : Function0<Unit> {
    override fun invoke() {
        // The favorite flag comes from the success state captured with this callback, not from the
        // model's current one.
        if (!success.manga.favorite && !authPrefs.isLoggedIn()) {
            loginPromptState.value = true
            return
        }
        if (!success.manga.favorite) {
            FollowPriming.marked.add(screen.mangaId)
        }
        // This callback is handed to the toggle job and is built from the model with class id 2.
        val onAddThenRemove = MangaScreenLambda6(screenModel, 2)
        val successState = screenModel.successState
        // If the model has no success state right now, no toggle job starts, yet the haptic below
        // still fires.
        if (successState != null) {
            screenModel.screenModelScope.launchIO(
                block = MangaScreenModelToggleFavorite2(
                    successState,
                    screenModel,
                    true,
                    onAddThenRemove,
                ),
            )
        }
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
