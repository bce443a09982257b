/*
 * Holds one row of the updatesView view as UpdatesViewQueries reads it. The fields follow the
 * order of columns 0 to 15 of SELECT *, and the nullable fields are exactly the columns read
 * without a non-null assertion.
 */
package tachiyomi.view

import kotlin.Boolean
import kotlin.Long
import kotlin.String

public data class UpdatesView(
  public val mangaId: Long,
  public val mangaTitle: String,
  public val chapterId: Long,
  public val chapterName: String,
  public val scanlator: String?,
  public val chapterUrl: String,
  public val read: Boolean,
  public val bookmark: Boolean,
  public val last_page_read: Long,
  public val source: Long,
  public val favorite: Boolean,
  public val thumbnailUrl: String?,
  public val coverLastModified: Long,
  public val dateUpload: Long,
  public val datefetch: Long,
  public val excludedScanlator: String?,
)
