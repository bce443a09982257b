/*
 * Pairs two Long column values, in the order given, into a GetSourceIdWithFavoriteCount, with no
 * count check.
 */
package tachiyomi.data

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MangasQueriesGetSourceIdWithFavoriteCountMapper protected constructor() : FunctionReferenceImpl(0, null, null, null, 0), Function2<kotlin.Long, kotlin.Long, Any?> {
    public override fun invoke(p0: Long, p1: Long): GetSourceIdWithFavoriteCount = GetSourceIdWithFavoriteCount(
        p0,
        p1,
    )
}
