/*
 * Builds click handlers that open a manga by slug from either a vote candidate or a translation
 * item, running openMangaBySlug in a coroutine launched in the given scope.
 */
package ir.garbenex.vote

import android.content.Context
import cafe.adriel.voyager.navigator.Navigator
import ir.garbenex.translation.TranslationItemDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun openCandidateManga(scope: CoroutineScope, context: Context, navigator: Navigator): (RoundCandidateDto) -> Unit = { candidate ->
    val mangaSlug = candidate.mangaSlug
    if (mangaSlug != null) {
        scope.launch { openMangaBySlug(context, navigator, mangaSlug) }
    }
}

internal fun openTranslationManga(scope: CoroutineScope, context: Context, navigator: Navigator): (TranslationItemDto) -> Unit = { translation ->
    val mangaSlug = translation.mangaSlug
    if (mangaSlug != null) {
        scope.launch { openMangaBySlug(context, navigator, mangaSlug) }
    }
}
