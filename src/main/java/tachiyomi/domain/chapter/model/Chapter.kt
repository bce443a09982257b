/*
 * Holds one stored chapter's reading state and source metadata, plus a template for building new
 * ones.
 */
package tachiyomi.domain.chapter.model

/** A chapter as the library stores it. */
data class Chapter(
    val id: Long,
    val mangaId: Long,
    val read: Boolean,
    val bookmark: Boolean,
    val lastPageRead: Long,
    val dateFetch: Long,
    val sourceOrder: Long,
    val url: String,
    val name: String,
    val dateUpload: Long,
    val chapterNumber: Double,
    val scanlator: String?,
    val lastModifiedAt: Long,
    val version: Long,
) {
    /**
     * A negative number counts as unrecognized; e.g. the -1.0 from create() is unrecognized, while
     * 0.0 is recognized.
     */
    val isRecognizedNumber: Boolean
        get() = chapterNumber >= 0f

    companion object {
        /**
         * Template with placeholder ids of -1 and an unrecognized chapter number of -1.0; callers
         * set real values through copy().
         */
        fun create() = Chapter(
            id = -1,
            mangaId = -1,
            read = false,
            bookmark = false,
            lastPageRead = 0,
            dateFetch = 0,
            sourceOrder = 0,
            url = "",
            name = "",
            dateUpload = -1,
            chapterNumber = -1.0,
            scanlator = null,
            lastModifiedAt = 0,
            version = 1,
        )
    }
}
