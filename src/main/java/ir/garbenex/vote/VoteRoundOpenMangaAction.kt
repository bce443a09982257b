/*
 * Holds a context, navigator and slug so that opening this manga can run later as a suspend
 * action; invoke ignores its scope argument.
 */
package ir.garbenex.vote

import android.content.Context
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the manga with the given slug from the vote screen.
 */
class VoteRoundOpenMangaAction(
    private val context: Context,
    private val navigator: Navigator,
    private val slug: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        openMangaBySlug(context, navigator, slug)
    }
}
