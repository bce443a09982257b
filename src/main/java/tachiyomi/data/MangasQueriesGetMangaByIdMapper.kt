/*
 * Maps one result row, given as 26 positional values, onto a Mangas object by casting each value
 * to the type of the constructor parameter at that index.
 */
package tachiyomi.data

import eu.kanade.tachiyomi.source.model.UpdateStrategy
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl
import okio.`Path$$ExternalSyntheticBUOutline0`

internal class MangasQueriesGetMangaByIdMapper protected constructor() : FunctionReferenceImpl(0, null, null, null, 0), FunctionN<Any?> {
    public override fun invoke(vararg p0: Any?): Mangas? {
        // Any count other than 26 passes the message to the helper and returns null, so no index
        // below can fall outside the array.
        if (p0.size != 26) { `Path$$ExternalSyntheticBUOutline0`.m("Expected 26 arguments"); return null }
        // A null in a non-null slot such as 0, or a wrong type anywhere, makes its cast throw;
        // slot 6 is checked only as a List, not its elements.
        return Mangas(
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
            p0[22] as Long?,
            p0[23] as Long,
            p0[24] as Long,
            p0[25] as String,
        )
    }
}
