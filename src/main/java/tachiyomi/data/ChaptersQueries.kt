/*
 * Runs the chapters table's SQL through a SqlDriver. Reads return Query objects that turn each
 * cursor row into the caller's type, either through mapChapters for whole rows or through a
 * one-column lambda; each query registers listeners on the tables it reads. Writes execute a
 * statement and then call notifyQueries with the tables they touch, which makes the queries
 * listening on those tables run again.
 */
package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlin.Any
import kotlin.Boolean
import kotlin.Double
import kotlin.Long
import kotlin.String

/** The 15 columns of a chapters row, in table order. */
public typealias ChaptersMapper<T> = (
  _id: Long,
  manga_id: Long,
  url: String,
  name: String,
  scanlator: String?,
  read: Boolean,
  bookmark: Boolean,
  last_page_read: Long,
  chapter_number: Double,
  source_order: Long,
  date_fetch: Long,
  date_upload: Long,
  last_modified_at: Long,
  version: Long,
  is_syncing: Long,
) -> T

public class ChaptersQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Reads columns by position 0 to 14, which must match the column order of SELECT C.*. The !!
   * throws if a non-null column holds NULL, and only scanlator may be null.
   */
  private fun <T : Any> mapChapters(cursor: SqlCursor, mapper: ChaptersMapper<T>): T = mapper(
    cursor.getLong(0)!!,
    cursor.getLong(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3)!!,
    cursor.getString(4),
    cursor.getBoolean(5)!!,
    cursor.getBoolean(6)!!,
    cursor.getLong(7)!!,
    cursor.getDouble(8)!!,
    cursor.getLong(9)!!,
    cursor.getLong(10)!!,
    cursor.getLong(11)!!,
    cursor.getLong(12)!!,
    cursor.getLong(13)!!,
    cursor.getLong(14)!!
  )

  /**
   * With applyScanlatorFilter, chapters of a scanlator the user excluded for this manga are left
   * out.
   */
  public fun <T : Any> getChaptersByMangaId(
    mangaId: Long,
    applyScanlatorFilter: Long,
    mapper: ChaptersMapper<T>,
  ): Query<T> = GetChaptersByMangaIdQuery(mangaId, applyScanlatorFilter) { cursor ->
    mapChapters(cursor, mapper)
  }

  public fun <T : Any> getScanlatorsByMangaId(mangaId: Long, mapper: (scanlator: String?) -> T):
      Query<T> = GetScanlatorsByMangaIdQuery(mangaId) { cursor ->
    mapper(cursor.getString(0))
  }

  /** Chapters of followed manga changed after the given time, in seconds. */
  public fun <T : Any> getSyncableChaptersModifiedSince(after: Long, mapper: ChaptersMapper<T>):
      Query<T> = GetSyncableChaptersModifiedSinceQuery(after) { cursor ->
    mapChapters(cursor, mapper)
  }

  public fun insert(
    mangaId: Long,
    url: String,
    name: String,
    scanlator: String?,
    read: Boolean,
    bookmark: Boolean,
    lastPageRead: Long,
    chapterNumber: Double,
    sourceOrder: Long,
    dateFetch: Long,
    dateUpload: Long,
    version: Long,
  ) {
    // last_modified_at and is_syncing are written as a literal 0, which leaves 12 placeholders;
    // the leading number identifies the statement to the driver and to notifyQueries.
    driver.execute(-1012470802, """
        |INSERT INTO chapters(manga_id, url, name, scanlator, read, bookmark, last_page_read, chapter_number, source_order, date_fetch, date_upload, last_modified_at, version, is_syncing)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, 0)
        """.trimMargin(), 12) {
          // Bind indexes start at 0 and follow placeholder order, so index 11 binds version, the
          // twelfth placeholder.
          bindLong(0, mangaId)
          bindString(1, url)
          bindString(2, name)
          bindString(3, scanlator)
          bindBoolean(4, read)
          bindBoolean(5, bookmark)
          bindLong(6, lastPageRead)
          bindDouble(7, chapterNumber)
          bindLong(8, sourceOrder)
          bindLong(9, dateFetch)
          bindLong(10, dateUpload)
          bindLong(11, version)
        }
    // Emitting chapters makes every query listening on that table run again, including the three
    // below.
    notifyQueries(-1012470802) { emit ->
      emit("chapters")
    }
  }

  /** Sets the given columns of one chapter; a null leaves its column as it is. */
  public fun update(
    mangaId: Long?,
    url: String?,
    name: String?,
    scanlator: String?,
    read: Boolean?,
    bookmark: Boolean?,
    lastPageRead: Long?,
    chapterNumber: Double?,
    sourceOrder: Long?,
    dateFetch: Long?,
    dateUpload: Long?,
    version: Long?,
    chapterId: Long,
  ) {
    // Each coalesce keeps the stored value when its argument is null, so this statement can't set
    // a column such as scanlator to NULL. last_modified_at and is_syncing are not in its SET list.
    driver.execute(-2083431798, """
        |UPDATE chapters
        |SET manga_id = coalesce(?, manga_id),
        |    url = coalesce(?, url),
        |    name = coalesce(?, name),
        |    scanlator = coalesce(?, scanlator),
        |    read = coalesce(?, read),
        |    bookmark = coalesce(?, bookmark),
        |    last_page_read = coalesce(?, last_page_read),
        |    chapter_number = coalesce(?, chapter_number),
        |    source_order = coalesce(?, source_order),
        |    date_fetch = coalesce(?, date_fetch),
        |    date_upload = coalesce(?, date_upload),
        |    version = coalesce(?, version)
        |WHERE _id = ?
        """.trimMargin(), 13) {
          bindLong(0, mangaId)
          bindString(1, url)
          bindString(2, name)
          bindString(3, scanlator)
          bindBoolean(4, read)
          bindBoolean(5, bookmark)
          bindLong(6, lastPageRead)
          bindDouble(7, chapterNumber)
          bindLong(8, sourceOrder)
          bindLong(9, dateFetch)
          bindLong(10, dateUpload)
          bindLong(11, version)
          // chapterId binds the placeholder in the WHERE clause, the thirteenth.
          bindLong(12, chapterId)
        }
    notifyQueries(-2083431798) { emit ->
      emit("chapters")
    }
  }

  /**
   * Removes one chapter by its _id. An id that matches no row deletes nothing, yet listeners are
   * still notified.
   */
  public fun removeChapterWithId(chapterId: Long) {
    driver.execute(-1596624917, """
        |DELETE FROM chapters
        |WHERE _id = ?
        """.trimMargin(), 1) {
          bindLong(0, chapterId)
        }
    notifyQueries(-1596624917) { emit ->
      emit("chapters")
      // Deleting also notifies history, so queries listening on that table run again too.
      emit("history")
    }
  }

  private inner class GetChaptersByMangaIdQuery<out T : Any>(
    public val mangaId: Long,
    public val applyScanlatorFilter: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listening on excluded_scanlators as well means that changing a manga's exclusions makes this
     * query run again.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("chapters", "excluded_scanlators", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("chapters", "excluded_scanlators", listener = listener)
    }

    /**
     * The LEFT JOIN leaves ES.scanlator NULL for chapters whose scanlator isn't excluded for their
     * manga. A filter of 0 keeps every row, and any other value keeps only those NULL rows. A
     * chapter with a NULL scanlator never matches the join's equality, so it is always kept.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1545427290, """
    |SELECT C.*
    |FROM chapters C
    |LEFT JOIN excluded_scanlators ES
    |ON C.manga_id = ES.manga_id
    |AND C.scanlator = ES.scanlator
    |WHERE C.manga_id = ?
    |AND (
    |    ? = 0
    |    OR ES.scanlator IS NULL
    |)
    """.trimMargin(), mapper, 2) {
      bindLong(0, mangaId)
      bindLong(1, applyScanlatorFilter)
    }

    override fun toString(): String = "chapters.sq:getChaptersByMangaId"
  }

  private inner class GetScanlatorsByMangaIdQuery<out T : Any>(
    public val mangaId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("chapters", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("chapters", listener = listener)
    }

    /**
     * DISTINCT keeps a NULL scanlator as a row of its own, which is why the mapper takes String?.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1893186421, """
    |SELECT DISTINCT scanlator
    |FROM chapters
    |WHERE manga_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, mangaId)
    }

    override fun toString(): String = "chapters.sq:getScanlatorsByMangaId"
  }

  private inner class GetSyncableChaptersModifiedSinceQuery<out T : Any>(
    public val after: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * This query also listens on mangas, since a manga's favorite flag decides which of its
     * chapters qualify.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("chapters", "mangas", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("chapters", "mangas", listener = listener)
    }

    /**
     * The inner join and favorite = 1 keep only chapters of favorite manga. The strict > leaves
     * out a chapter whose last_modified_at equals after.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-651205297, """
    |SELECT C.*
    |FROM chapters C
    |JOIN mangas M
    |ON C.manga_id = M._id
    |WHERE M.favorite = 1
    |AND C.last_modified_at > ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, after)
    }

    override fun toString(): String = "chapters.sq:getSyncableChaptersModifiedSince"
  }
}
