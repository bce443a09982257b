/*
 * Runs the history query. Its mapper reads eleven columns from the cursor in SELECT order, decodes
 * readAt through the history adapter, and hands all the values to the caller's mapper. Listeners
 * are registered on the mangas, chapters and history tables, so a write to any of them tells
 * observers to rerun the query.
 */
package tachiyomi.view

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.util.Date
import kotlin.Any
import kotlin.Boolean
import kotlin.Double
import kotlin.Long
import kotlin.String
import tachiyomi.data.History

/**
 * historyAdapter supplies readAtAdapter, which turns the stored readAt long into a Date.
 */
public class HistoryViewQueries(
  driver: SqlDriver,
  private val historyAdapter: History.Adapter,
) : TransacterImpl(driver) {
  /**
   * The last chapter read of each manga whose title holds the query, most recent first.
   */
  public fun <T : Any> history(query: String, mapper: (
    id: Long,
    mangaId: Long,
    chapterId: Long,
    title: String,
    thumbnailUrl: String?,
    source: Long,
    favorite: Boolean,
    cover_last_modified: Long,
    chapterNumber: Double,
    readAt: Date?,
    readDuration: Long,
  ) -> T): Query<T> = HistoryQuery(query) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getLong(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getLong(7)!!,
      cursor.getDouble(8)!!,
      cursor.getLong(9)?.let { historyAdapter.readAtAdapter.decode(it) },
      cursor.getLong(10)!!
    )
  }

  /**
   * The class is inner so it can use the enclosing class's driver.
   */
  private inner class HistoryQuery<out T : Any>(
    public val query: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // A change in any of these three tables notifies the listener, because the view reads from
      // all of them.
      driver.addListener("mangas", "chapters", "history", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      // The same three tables must be named here as in addListener, or the listener would stay
      // registered on some of them.
      driver.removeListener("mangas", "chapters", "history", listener = listener)
    }

    /**
     * Keeps only rows with readAt above 0 whose chapterId equals maxReadAtChapterId, newest first.
     * The final argument 1 is the number of bound parameters.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1011358711, """
    |SELECT
    |id,
    |mangaId,
    |chapterId,
    |title,
    |thumbnailUrl,
    |source,
    |favorite,
    |cover_last_modified,
    |chapterNumber,
    |readAt,
    |readDuration
    |FROM historyView
    |WHERE historyView.readAt > 0
    |AND maxReadAtChapterId = historyView.chapterId
    |AND lower(historyView.title) LIKE ('%' || ? || '%')
    |ORDER BY readAt DESC
    """.trimMargin(), mapper, 1) {
      // The bound value is wrapped in % on both sides in the SQL, so it matches anywhere inside
      // the lowercased title; for example, "one" matches "someone".
      bindString(0, query)
    }

    /**
     * The label names the .sq file and the query within it.
     */
    override fun toString(): String = "historyView.sq:history"
  }
}
