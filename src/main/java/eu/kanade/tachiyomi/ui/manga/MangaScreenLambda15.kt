/*
 * Sends a dialog result to a background job on a screen model's scope, and the class id decides
 * which model and argument types apply. Id 0 expects a Uri, a MangaCoverScreenModel and a Context,
 * and starts the cover-edit job for the manga held in that model's state. Other ids expect an Int
 * interval, a MangaScreenModel and a SetFetchInterval dialog, and start the fetch-interval job.
 * Both jobs are started with launchIO.
 */
package eu.kanade.tachiyomi.ui.manga

import android.content.Context
import android.net.Uri
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import tachiyomi.core.common.util.lang.launchIO

/**
 * Either applies a picked image as the manga cover, or sets the manga's fetch interval.
 */
class MangaScreenLambda15(
    private val model: StateScreenModel<*>,
    private val argument: Any?,
    private val classId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (classId) {
            0 -> {
                val `data` = input as Uri?
                if (`data` == null) {
                    // A null Uri ends here and no job starts.
                    return
                }
                val coverModel = model as MangaCoverScreenModel
                // The manga is read once, and that value goes to the job.
                val currentManga = coverModel.state.value
                if (currentManga == null) {
                    // With no manga loaded yet there is nothing to edit.
                    return
                }
                coverModel.screenModelScope.launchIO(
                    block = MangaCoverScreenModelEditCover(
                        argument as Context,
                        `data`,
                        currentManga,
                        coverModel,
                        null,
                    ),
                )
            }
            else -> {
                val mangaModel = model as MangaScreenModel
                val interval = input as Int
                // The manga comes from the dialog that was open, not from the model's current
                // state.
                val manga = (argument as MangaScreenModel.Dialog.SetFetchInterval).manga
                mangaModel.screenModelScope.launchIO(
                    block = MangaScreenModelSetFetchInterval(
                        mangaModel,
                        manga,
                        interval,
                        null,
                    ),
                )
            }
        }
    }
}
