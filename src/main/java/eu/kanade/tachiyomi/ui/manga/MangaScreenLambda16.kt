/*
 * Starts a coroutine on the cover model's scope with launch rather than launchIO, handing the
 * model and context to the share job for class id 0 or to the save job for any other id. Nothing
 * is awaited, so the call returns as soon as the job is started.
 */
package eu.kanade.tachiyomi.ui.manga

import android.content.Context
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.launch

/**
 * Shares or saves the current cover.
 */
class MangaScreenLambda16(
    private val model: MangaCoverScreenModel,
    private val context: Context,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                model.screenModelScope.launch(
                    block = MangaCoverScreenModelShareCover(
                        model,
                        context,
                        null,
                    ),
                )
            }
            else -> {
                model.screenModelScope.launch(
                    block = MangaCoverScreenModelSaveCover(
                        model,
                        context,
                        null,
                    ),
                )
            }
        }
    }
}
