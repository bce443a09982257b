/*
 * Models a stored manga and decodes its chapterFlags bit field: bit 0 holds the sort direction,
 * bits 1 to 6 hold the unread, downloaded and bookmarked filters, and bits 8 and 9 hold the sort
 * key. The getters mask chapterFlags with the companion's constants, and create() gives an unsaved
 * template.
 */
package tachiyomi.domain.manga.model

import eu.kanade.tachiyomi.source.model.UpdateStrategy
import tachiyomi.core.common.preference.TriState

/** A manga as the library stores it. */
data class Manga(
    val id: Long,
    val source: Long,
    val favorite: Boolean,
    val lastUpdate: Long,
    val nextUpdate: Long,
    val fetchInterval: Int,
    val dateAdded: Long,
    val viewerFlags: Long,
    val chapterFlags: Long,
    val coverLastModified: Long,
    val url: String,
    val title: String,
    val artist: String?,
    val author: String?,
    val description: String?,
    val genre: List<String>?,
    val status: Long,
    val thumbnailUrl: String?,
    val updateStrategy: UpdateStrategy,
    val initialized: Boolean,
    val lastModifiedAt: Long,
    val favoriteModifiedAt: Long?,
    val version: Long,
    val notes: String,
) {

    /** How the chapter list is ordered: one of the CHAPTER_SORTING_ values. */
    val sorting: Long
        get() = chapterFlags and CHAPTER_SORTING_MASK

    /**
     * Bit 0 clear means descending, since CHAPTER_SORT_DESC is 0; e.g. flags 0x101 give number
     * sort, ascending.
     */
    fun sortDescending(): Boolean = chapterFlags and CHAPTER_SORT_DIR_MASK == CHAPTER_SORT_DESC

    /**
     * Reads bits 1 and 2: 0x2 shows only unread, 0 turns the filter off, and 0x4 or 0x6 give the
     * inverted filter.
     */
    val unreadFilter: TriState get() = chapterFilter(CHAPTER_UNREAD_MASK, CHAPTER_SHOW_UNREAD)

    val bookmarkedFilter: TriState get() = chapterFilter(CHAPTER_BOOKMARKED_MASK, CHAPTER_SHOW_BOOKMARKED)

    /** The chapter filter that the flags under [mask] set: off, only the [shown] ones, or only the others. */
    fun chapterFilter(mask: Long, shown: Long): TriState = when (chapterFlags and mask) {
        // Both bits of the mask clear turns the filter off.
        0L -> TriState.DISABLED
        // Only the exact [shown] pattern gives ENABLED_IS; e.g. for unread, flags 0x4 and 0x6 both
        // fall to ENABLED_NOT.
        shown -> TriState.ENABLED_IS
        else -> TriState.ENABLED_NOT
    }

    companion object {
        /**
         * Descending is the zero value, so a manga with chapterFlags 0 sorts by source order,
         * descending.
         */
        const val CHAPTER_SORT_DESC = 0x00000000L
        const val CHAPTER_SORT_ASC = 0x00000001L
        const val CHAPTER_SORT_DIR_MASK = 0x00000001L

        /**
         * Each filter takes two bits whose mask is three times its show value, e.g. downloaded 0x8
         * within mask 0x18.
         */
        const val CHAPTER_SHOW_UNREAD = 0x00000002L
        const val CHAPTER_UNREAD_MASK = 0x00000006L
        const val CHAPTER_SHOW_DOWNLOADED = 0x00000008L
        const val CHAPTER_DOWNLOADED_MASK = 0x00000018L
        const val CHAPTER_SHOW_BOOKMARKED = 0x00000020L
        const val CHAPTER_BOOKMARKED_MASK = 0x00000060L

        /**
         * The sort key sits in bits 8 and 9; ALPHABET equals the mask, so the four keys fill both
         * bits and 0 means source order.
         */
        const val CHAPTER_SORTING_SOURCE = 0x00000000L
        const val CHAPTER_SORTING_NUMBER = 0x00000100L
        const val CHAPTER_SORTING_UPLOAD_DATE = 0x00000200L
        const val CHAPTER_SORTING_ALPHABET = 0x00000300L
        const val CHAPTER_SORTING_MASK = 0x00000300L

        /** A manga not yet saved: id -1, nothing read, not in the library. */
        fun create() = Manga(
            id = -1L,
            url = "",
            title = "",
            source = -1L,
            favorite = false,
            lastUpdate = 0L,
            nextUpdate = 0L,
            fetchInterval = 0,
            dateAdded = 0L,
            viewerFlags = 0L,
            chapterFlags = 0L,
            coverLastModified = 0L,
            artist = null,
            author = null,
            description = null,
            genre = null,
            status = 0L,
            thumbnailUrl = null,
            updateStrategy = UpdateStrategy.ALWAYS_UPDATE,
            initialized = false,
            lastModifiedAt = 0L,
            favoriteModifiedAt = null,
            version = 0L,
            notes = "",
        )
    }
}
