/*
 * Converts one decoded result row, given as an array, into a Mangas by index only, so the array
 * must keep the 26-column order used by the SELECT in InsertNetworkMangaTransaction.
 */
package tachiyomi.data

import eu.kanade.tachiyomi.source.model.UpdateStrategy

// Maps the 26 selected column values of a row to Mangas.
internal class GetBySourceRowMapper : Function1<Array<Any?>, Any> {
    override operator fun invoke(cursor: Array<Any?>): Any {
        // Checked before indexing: any length other than 26 throws IllegalArgumentException.
        require(cursor.size == 26) { "Expected 26 arguments" }
        // The casts do no conversion, so genre at 6 must arrive as a List and the strategy at 19
        // as an UpdateStrategy; a stored string or number there throws ClassCastException.
        return Mangas(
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
            cursor[25] as String
        )
    }
}
