/*
 * Acts on the action picked in the cover dialog. EDIT starts the launcher, and DELETE starts a
 * background job that removes the custom cover for the manga currently held in the model's state.
 */
package eu.kanade.tachiyomi.ui.manga

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.presentation.manga.EditCoverAction
import tachiyomi.core.common.util.lang.launchIO

/**
 * Handles the edit and delete actions of the cover dialog.
 */
class MangaScreenLambda18(
    private val editCoverLauncher: ManagedActivityResultLauncher<String, *>,
    private val model: MangaCoverScreenModel,
    private val context: Context,
) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        // The input must be an EditCoverAction, or the cast throws.
        when (input as EditCoverAction) {
            EditCoverAction.EDIT -> editCoverLauncher.launch("image/*")
            EditCoverAction.DELETE -> {
                val mangaId = model.state.value?.id
                // Without a loaded manga there is no id to delete for, so nothing starts.
                if (mangaId == null) {
                    return
                }
                // Only the id is captured for the job, together with the model and the context.
                model.screenModelScope.launchIO(
                    block = MangaCoverScreenModelDeleteCustomCover(
                        model,
                        mangaId,
                        context,
                        null,
                    ),
                )
            }
        }
    }
}
