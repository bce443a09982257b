/*
 * Calls onOpen with the stored manga when invoked and returns Unit; both classId branches do the
 * same, so the id does not change the outcome.
 */
package ir.garbenex.news

import ir.garbenex.source.backend.RelatedMangaDto

class ArticleScreenKtRelatedSectionClick(
    val onOpen: Function1<RelatedMangaDto, Unit>,
    val manga: RelatedMangaDto,
    val classId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                onOpen.invoke(manga)
                return Unit
            }
            else -> {
                onOpen.invoke(manga)
                return Unit
            }
        }
    }
}
