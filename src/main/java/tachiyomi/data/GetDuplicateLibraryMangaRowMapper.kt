/*
 * Builds a GetDuplicateLibraryManga by position from a decoded row array: slots 0–25 follow the
 * 26-column manga order of the SELECT in InsertNetworkMangaTransaction, and slot 26 carries one
 * more non-null Long.
 */
package tachiyomi.data

import eu.kanade.tachiyomi.source.model.UpdateStrategy

// Maps the 27 selected column values of a row to GetDuplicateLibraryManga.
internal class GetDuplicateLibraryMangaRowMapper : Function1<Array<Any?>, Any> {
    override operator fun invoke(cursor: Array<Any?>): Any {
        // A plain 26-column manga row fails here with IllegalArgumentException, since this mapper
        // needs the extra trailing value.
        require(cursor.size == 27) { "Expected 27 arguments" }
        // Slot 26 is cast to a non-null Long, so a null there throws; the other slots follow the
        // same nullability and decoding rules as the Mangas mappers.
        return GetDuplicateLibraryManga(
            cursor[0] as Long,
            cursor[1] as Long,
            cursor[2] as String,
            cursor[3] as String?,
            cursor[4] as String?,
            cursor[5] as String?,
            cursor[6] as List<String>?,
            cursor[7] as String,
            cursor[8] as Long,
            cursor[9] as String?,
            cursor[10] as Boolean,
            cursor[11] as Long?,
            cursor[12] as Long?,
            cursor[13] as Boolean,
            cursor[14] as Long,
            cursor[15] as Long,
            cursor[16] as Long,
            cursor[17] as Long,
            cursor[18] as String?,
            cursor[19] as UpdateStrategy,
            cursor[20] as Long,
            cursor[21] as Long,
            cursor[22] as Long?,
            cursor[23] as Long,
            cursor[24] as Long,
            cursor[25] as String,
            cursor[26] as Long
        )
    }
}
