/*
 * Runs the history table's SQL over a SqlDriver: two SELECTs that join history to chapters, and an
 * upsert of a chapter's last read time. Each read method wraps its SELECT in an inner Query class.
 * That class's execute binds the argument, and its listeners watch both the history and chapters
 * tables. A caller's mapper receives each row, with last_read decoded through
 * historyAdapter.readAtAdapter, and the single-argument overloads supply a fixed mapper. upsert
 * encodes its Date with the same adapter and then notifies "history" listeners, so live queries
 * from this class re-run.
 */
package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.util.Date

public class HistoryQueries(
  driver: SqlDriver,
  public val historyAdapter: History.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor positions 0 to 3 must match the SELECT column order in GetHistoryByChapterUrlQuery.
   * Each `!!` throws if that column is NULL; a NULL last_read is passed on as a null Date.
   */
  public fun <T : Any> getHistoryByChapterUrl(chapterUrl: String, mapper: (
    id: Long,
    chapterId: Long,
    historyLastRead: Date?,
    readDuration: Long,
  ) -> T): Query<T> = GetHistoryByChapterUrlQuery(chapterUrl) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)?.let { historyAdapter.readAtAdapter.decode(it) },
      cursor.getLong(3)!!
    )
  }

  /** Sets [chapterId]'s last read time to [lastRead], adding its history row when it has none. */
  public fun upsert(chapterId: Long, lastRead: Date) {
    // INSERT OR IGNORE skips the row when it would break a uniqueness constraint, so an existing
    // row keeps its time_read; a new row starts at 0.
    driver.execute(null, "INSERT OR IGNORE INTO history(chapter_id, last_read, time_read) VALUES (?, ?, 0)", 2) {
      bindLong(0, chapterId)
      bindLong(1, historyAdapter.readAtAdapter.encode(lastRead))
    }
    // The UPDATE runs in both cases, so last_read ends equal to lastRead whether the row was just
    // added or already there; for example a row with time_read 500 keeps 500 and gets the new
    // last_read.
    driver.execute(null, "UPDATE history SET last_read = ? WHERE chapter_id = ?", 2) {
      bindLong(0, historyAdapter.readAtAdapter.encode(lastRead))
      bindLong(1, chapterId)
    }
    // Listeners on "history" are notified once, after both writes.
    notifyQueries(-1_386_540_321) { emit ->
      emit("history")
    }
  }

  /**
   * Uses testInvoke as the mapper, giving one History per matching row.
   */
  public fun getHistoryByChapterUrl(chapterUrl: String): Query<History> = getHistoryByChapterUrl(chapterUrl, ::testInvoke)

  public fun <T : Any> getHistoryByMangaId(mangaId: Long, mapper: (
    id: Long,
    historyUrl: String,
    historyLastRead: Date?,
    readDuration: Long,
  ) -> T): Query<T> = GetHistoryByMangaIdQuery(mangaId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)?.let { historyAdapter.readAtAdapter.decode(it) },
      cursor.getLong(3)!!
    )
  }

  public fun getHistoryByMangaId(mangaId: Long): Query<GetHistoryByMangaId> = getHistoryByMangaId(mangaId) { id, historyUrl, historyLastRead, readDuration ->
    GetHistoryByMangaId(
      id,
      historyUrl,
      historyLastRead,
      readDuration
    )
  }

  public inner class GetHistoryByChapterUrlQuery<out T : Any>(
    public val chapterUrl: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      // Listening on chapters as well matters because the WHERE clause reads chapters.url, so a
      // changed chapter url alters the result.
      driver.addListener("history", "chapters", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("history", "chapters", listener = listener)
    }

    /**
     * The inner JOIN drops history rows whose chapter_id matches no chapter, and several chapters
     * sharing one url give several rows.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
    |SELECT history._id, history.chapter_id, history.last_read AS history_last_read, history.time_read
    |FROM history
    |JOIN chapters ON history.chapter_id = chapters._id
    |WHERE chapters.url = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, chapterUrl)
    }

    public override fun toString(): String = "history.sq:getHistoryByChapterUrl"
  }

  public inner class GetHistoryByMangaIdQuery<out T : Any>(
    public val mangaId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("history", "chapters", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("history", "chapters", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Only chapters that have a history row appear; each row's url comes from the chapter,
      // matching cursor position 1 in getHistoryByMangaId.
      return driver.executeQuery(null, """
          |SELECT history._id, chapters.url as history_url, history.last_read AS history_last_read, history.time_read
          |FROM history
          |JOIN chapters ON history.chapter_id = chapters._id
          |WHERE chapters.manga_id = ?
          """.trimMargin(), mapper, 1) {
        bindLong(0, mangaId)
      }
    }

    public override fun toString(): String = "history.sq:getHistoryByMangaId"
  }
}
