/*
 * A function object given to the translation section. For an item with a manga reference, it looks
 * up a local manga id through FollowRepository inside the given scope and then opens that manga.
 */
package eu.kanade.tachiyomi.ui.browse

import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import ir.garbenex.translation.FollowRepository
import ir.garbenex.translation.TranslationItemDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenTranslationItem(
    private val scope: CoroutineScope,
    private val navigator: Navigator,
) : (TranslationItemDto) -> Unit {
    override fun invoke(item: TranslationItemDto) {
        // Items with no manga reference do nothing.
        val mangaId = item.manga ?: return
        // The lookup and the push run in the caller's scope. If that scope is cancelled first, no
        // screen is pushed.
        scope.launch {
            val id = FollowRepository().localMangaId(mangaId, item.title, item.coverUrl)
            navigator.push(MangaScreen(id, false))
        }
    }
}
