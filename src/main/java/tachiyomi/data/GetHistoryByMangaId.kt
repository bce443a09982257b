/*
 * History row with its chapter url; history_last_read may be null.
 */
package tachiyomi.data

import java.util.Date
import kotlin.Long
import kotlin.String

public data class GetHistoryByMangaId(
  public val _id: Long,
  public val history_url: String,
  public val history_last_read: Date?,
  public val time_read: Long,
)
