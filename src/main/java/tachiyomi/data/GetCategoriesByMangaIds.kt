/*
 * One category row tagged with its manga; CategoryRepositoryImpl groups these rows by mangaId.
 */
package tachiyomi.data

import kotlin.Long
import kotlin.String

public data class GetCategoriesByMangaIds(
  public val mangaId: Long,
  public val id: Long,
  public val name: String,
  public val order: Long,
  public val flags: Long,
  public val version: Long,
  public val uid: Long,
  public val last_modified_at: Long,
)
