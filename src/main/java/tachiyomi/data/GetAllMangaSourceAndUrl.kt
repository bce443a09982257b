/*
 * Row type holding only the source id and url of a manga.
 */
package tachiyomi.data

import kotlin.Long
import kotlin.String

public data class GetAllMangaSourceAndUrl(
  public val source: Long,
  public val url: String,
)
