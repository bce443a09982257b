/*
 * Holds a manga and onTitleClick, and when invoked with no arguments passes that manga to
 * onTitleClick and returns Unit; classId 0 and every other value run the same call.
 */
package ir.garbenex.ui.search

import eu.kanade.tachiyomi.source.model.SManga

class GarbenexSearchContentKtSearchLiveContentMangaClick(
    onTitleClick: Function1<SManga, Unit>,
    manga: SManga,
    classId: Int,
) : Function0<Any?> {
    @JvmField val classId: Int = classId
    @JvmField val `$onTitleClick`: Function1<SManga, Unit> = onTitleClick
    @JvmField val `$manga`: SManga = manga

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                `$onTitleClick`.invoke(`$manga`)
                Unit
            }
            else -> {
                `$onTitleClick`.invoke(`$manga`)
                Unit
            }
        }
    }
}
