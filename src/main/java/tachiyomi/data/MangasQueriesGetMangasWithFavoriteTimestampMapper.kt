/*
 * Turns 26 positional column values into a GetMangasWithFavoriteTimestamp object, casting each to
 * the constructor type at its index.
 */
package tachiyomi.data

import eu.kanade.tachiyomi.source.model.UpdateStrategy
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl
import okio.`Path$$ExternalSyntheticBUOutline0`

internal class MangasQueriesGetMangasWithFavoriteTimestampMapper protected constructor() : FunctionReferenceImpl(0, null, null, null, 0), FunctionN<Any?> {
    public override fun invoke(vararg p0: Any?): GetMangasWithFavoriteTimestamp? {
        // A wrong argument count sends the message to the helper and returns null before any cast
        // runs.
        if (p0.size != 26) { `Path$$ExternalSyntheticBUOutline0`.m("Expected 26 arguments"); return null }
        // Unlike the Mangas mappers, slot 22 is cast to a non-null Long, so a null there throws;
        // the other slots use the same types as Mangas, and slot 6 is checked only as a List.
        return GetMangasWithFavoriteTimestamp(
            p0[0] as Long,
            p0[1] as Long,
            p0[2] as String,
            p0[3] as String?,
            p0[4] as String?,
            p0[5] as String?,
            p0[6] as List<String>?,
            p0[7] as String,
            p0[8] as Long,
            p0[9] as String?,
            p0[10] as Boolean,
            p0[11] as Long?,
            p0[12] as Long?,
            p0[13] as Boolean,
            p0[14] as Long,
            p0[15] as Long,
            p0[16] as Long,
            p0[17] as Long,
            p0[18] as String?,
            p0[19] as UpdateStrategy,
            p0[20] as Long,
            p0[21] as Long,
            p0[22] as Long,
            p0[23] as Long,
            p0[24] as Long,
            p0[25] as String,
        )
    }
}
