/*
 * Turns a tapped home item into a link for the onOpenLink callback in actions, with classId
 * choosing how p1 is read. Branches 0 and 1 cast p1 to a translation item and build a manga link
 * through HomeLinks, falling back to a fixed link when that returns null. The other branches cast
 * p1 to an article.
 */
package ir.garbenex.home

import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.translation.TranslationItemDto
import kotlin.text.isBlank

class CommunityHomeLambda10(
    val actions: HomeActions,
    val classId: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val actions = actions
        when (classId) {
            0 -> {
                val item = p1 as TranslationItemDto
                actions.onOpenLink.invoke(
                    HomeLinks.manga(
                        item.mangaSlug,
                        true,
                    ) ?: "garbenex://vote/current",
                )
            }
            1 -> {
                val item = p1 as TranslationItemDto
                // Branch 1 reports the item id through onFullReleaseOpened before opening the
                // link. It passes false to HomeLinks.manga where branch 0 passes true, and it uses
                // a different fallback link.
                actions.onFullReleaseOpened.invoke(item.id)
                actions.onOpenLink.invoke(
                    HomeLinks.manga(
                        item.mangaSlug,
                        false,
                    ) ?: "garbenex://browse",
                )
            }
            2 -> {
                val item = p1 as ArticleDto
                val slug = item.slug
                // A slug that is empty or only whitespace falls back to the news list link.
                // Otherwise the slug is appended to the article link.
                val link = if (!slug.isBlank()) "garbenex://article/$slug" else "garbenex://news"
                actions.onOpenLink.invoke(link)
            }
            else -> {
                val item = p1 as ArticleDto
                val slug = item.slug
                val link = if (!slug.isBlank()) "garbenex://article/$slug" else "garbenex://news"
                actions.onOpenLink.invoke(link)
            }
        }
    }
}
