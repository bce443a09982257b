/*
 * Reads rows of the updatesView view through SQLDelight. getRecentUpdates builds a
 * GetRecentUpdatesQuery, whose execute runs the SELECT with the limit bound, and the caller's
 * mapper turns each cursor row into a value. The query registers its listeners on the mangas,
 * chapters and excluded_scanlators tables, so observers are notified to run it again when any of
 * those tables change. Rows with a matching excluded scanlator are filtered out in SQL before the
 * limit applies.
 */
package tachiyomi.view

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlin.Any
import kotlin.Long
import kotlin.String

public class UpdatesViewQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The newest chapters fetched for followed manga, newest first, leaving out excluded
   * scanlators.
   */
  public fun <T : Any> getRecentUpdates(limit: Long, mapper: (
    mangaId: Long,
    mangaTitle: String,
    chapterId: Long,
    chapterName: String,
    scanlator: String?,
    chapterUrl: String,
    read: Boolean,
    bookmark: Boolean,
    last_page_read: Long,
    source: Long,
    favorite: Boolean,
    thumbnailUrl: String?,
    coverLastModified: Long,
    dateUpload: Long,
    datefetch: Long,
    excludedScanlator: String?,
  ) -> T): Query<T> = GetRecentUpdatesQuery(limit) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getString(11),
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15)
    )
  }

  /**
   * Maps the columns straight into UpdatesView by constructor reference. This works only because
   * the mapper's parameters above follow the data class's fields in the same order. Columns 4, 11
   * and 15 may be null, and every other column is asserted non-null with !!.
   */
  public fun getRecentUpdates(limit: Long): Query<UpdatesView> = getRecentUpdates(limit, ::UpdatesView)

  private inner class GetRecentUpdatesQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Names the same three tables as removeListener below, so adding and removing a listener
      // stay paired.
      driver.addListener("mangas", "chapters", "excluded_scanlators", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("mangas", "chapters", "excluded_scanlators", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1455322393, """
    |SELECT *
    |FROM updatesView
    |WHERE excludedScanlator IS NULL
    |LIMIT ?
    """.trimMargin(), mapper, 1) {
      // Binds the single parameter, the LIMIT, at index 0; the 1 passed to executeQuery is that
      // parameter count.
      bindLong(0, limit)
    }

    override fun toString(): String = "updatesView.sq:getRecentUpdates"
  }
}
