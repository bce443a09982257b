/*
 * Pairs a source id with a count produced by its query.
 */
package tachiyomi.data

import kotlin.Long

public data class GetSourceIdWithFavoriteCount(
  public val source: Long,
  public val count: Long,
)
