/*
 * Pushes a new screen on the captured navigator, and the class id decides what the untyped input
 * means. Id 0 takes a Manga and opens its screen; any other id takes a String and opens a search
 * for it.
 */
package eu.kanade.tachiyomi.ui.manga

import cafe.adriel.voyager.navigator.Navigator
import ir.garbenex.ui.search.GarbenexSearchScreen
import tachiyomi.domain.manga.model.Manga

/**
 * Navigates either to a manga's screen or to a search for a query.
 */
class MangaScreenLambda12(
    private val navigator: Navigator,
    private val classId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (classId) {
            0 -> {
                val manga = input as Manga
                // Only the manga id is passed on, with false as the second argument.
                navigator.push(
                    MangaScreen(
                        manga.id,
                        false,
                    ),
                )
            }
            else -> {
                navigator.push(GarbenexSearchScreen(input as String))
            }
        }
    }
}
