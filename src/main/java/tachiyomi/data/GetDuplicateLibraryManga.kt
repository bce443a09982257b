/*
 * Result row carrying every mangas column in table order, plus a chapterCount. As in Mangas, genre
 * and update_strategy arrive already decoded to a list and an UpdateStrategy, and favorite and
 * initialized arrive as Booleans. The nullable fields are the columns that can hold NULL, so
 * callers must handle a null genre, artist or last_update.
 */
package tachiyomi.data

import eu.kanade.tachiyomi.source.model.UpdateStrategy
import kotlin.Boolean
import kotlin.Long
import kotlin.String
import kotlin.collections.List

public data class GetDuplicateLibraryManga(
  public val _id: Long,
  public val source: Long,
  public val url: String,
  public val artist: String?,
  public val author: String?,
  public val description: String?,
  public val genre: List<String>?,
  public val title: String,
  public val status: Long,
  public val thumbnail_url: String?,
  public val favorite: Boolean,
  public val last_update: Long?,
  public val next_update: Long?,
  public val initialized: Boolean,
  public val viewer: Long,
  public val chapter_flags: Long,
  public val cover_last_modified: Long,
  public val date_added: Long,
  public val filtered_scanlators: String?,
  public val update_strategy: UpdateStrategy,
  public val calculate_interval: Long,
  public val last_modified_at: Long,
  public val favorite_modified_at: Long?,
  public val version: Long,
  public val is_syncing: Long,
  public val notes: String,
  public val chapterCount: Long,
)
