/*
 * Defines a chapter's mutable fields as a source fills them in; create() gives a blank one with no
 * date, chapter number -1, and url and name unset.
 */
package eu.kanade.tachiyomi.source.model

/** A chapter as a source describes it. */
interface SChapter {

    var url: String

    var name: String

    var date_upload: Long

    var chapter_number: Float

    var scanlator: String?

    companion object {
        fun create(): SChapter = SChapterImpl()
    }
}

private class SChapterImpl : SChapter {
    override lateinit var url: String
    override lateinit var name: String
    override var date_upload: Long = 0
    override var chapter_number: Float = -1f
    override var scanlator: String? = null
}
