/*
 * Runs the SQL for the mangas table and turns each row into a caller-chosen type through a
 * 26-argument mapper. Reads are SQLDelight Query objects that listen on the "mangas" table, so
 * flows built from them re-run after update or insertNetworkManga emit "mangas". Writes go
 * straight to the driver and then notify. insertNetworkManga instead runs its statements in a
 * transaction through InsertNetworkMangaTransaction and hands back the stored row. Every read
 * funnels its cursor through mapMangas, so the column order in the SQL must match the mapper's.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tachiyomi.data

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import eu.kanade.tachiyomi.source.model.UpdateStrategy
import kotlin.Any
import kotlin.Boolean
import kotlin.Long
import kotlin.String
import kotlin.collections.List

/** The 26 columns of a mangas row, in table order. */
public typealias MangasMapper<T> = (
  _id: Long,
  source: Long,
  url: String,
  artist: String?,
  author: String?,
  description: String?,
  genre: List<String>?,
  title: String,
  status: Long,
  thumbnail_url: String?,
  favorite: Boolean,
  last_update: Long?,
  next_update: Long?,
  initialized: Boolean,
  viewer: Long,
  chapter_flags: Long,
  cover_last_modified: Long,
  date_added: Long,
  filtered_scanlators: String?,
  update_strategy: UpdateStrategy,
  calculate_interval: Long,
  last_modified_at: Long,
  favorite_modified_at: Long?,
  version: Long,
  is_syncing: Long,
  notes: String,
) -> T

/**
 * mangasAdapter is needed on every read because mapMangas decodes genre and update_strategy with
 * it.
 */
public class MangasQueries(
  driver: SqlDriver,
  public val mangasAdapter: Mangas.Adapter,
) : TransacterImpl(driver) {
  /** The driver, for the transaction bodies that run outside this class. */
  internal val level: SqlDriver
    get() = driver

  /**
   * Column indexes follow the SELECT * order of the mangas table, and the !! marks columns read as
   * non-null; a NULL there throws NullPointerException instead of mapping. A NULL genre stays null
   * because the adapter is skipped, while with StringListColumnAdapter an empty genre text decodes
   * to an empty list.
   */
  private fun <T : Any> mapMangas(cursor: SqlCursor, mapper: MangasMapper<T>): T = mapper(
    cursor.getLong(0)!!,
    cursor.getLong(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3),
    cursor.getString(4),
    cursor.getString(5),
    cursor.getString(6)?.let { mangasAdapter.genreAdapter.decode(it) },
    cursor.getString(7)!!,
    cursor.getLong(8)!!,
    cursor.getString(9),
    cursor.getBoolean(10)!!,
    cursor.getLong(11),
    cursor.getLong(12),
    cursor.getBoolean(13)!!,
    cursor.getLong(14)!!,
    cursor.getLong(15)!!,
    cursor.getLong(16)!!,
    cursor.getLong(17)!!,
    cursor.getString(18),
    mangasAdapter.update_strategyAdapter.decode(cursor.getLong(19)!!),
    cursor.getLong(20)!!,
    cursor.getLong(21)!!,
    cursor.getLong(22),
    cursor.getLong(23)!!,
    cursor.getLong(24)!!,
    cursor.getString(25)!!
  )

  /**
   * Listens on the whole "mangas" table, so the query re-runs on any change to the table, not only
   * to this id.
   */
  public fun <T : Any> getMangaById(id: Long, mapper: MangasMapper<T>): Query<T> =
      GetMangaByIdQuery(id) { cursor -> mapMangas(cursor, mapper) }

  /**
   * Shortcut that maps straight to the Mangas row class, whose constructor has the mapper's shape.
   */
  public fun getMangaById(id: Long): Query<Mangas> = getMangaById(id, ::Mangas)

  /**
   * Yields at most one row because the SQL ends with LIMIT 1.
   */
  public fun <T : Any> getMangaByUrlAndSource(
    url: String,
    source: Long,
    mapper: MangasMapper<T>,
  ): Query<T> = GetMangaByUrlAndSourceQuery(url, source) { cursor -> mapMangas(cursor, mapper) }

  public fun getMangaByUrlAndSource(url: String, source: Long): Query<Mangas> =
      getMangaByUrlAndSource(url, source, ::Mangas)

  /**
   * Built with the Query factory because it binds nothing; the table list makes it re-run whenever
   * "mangas" is notified.
   */
  public fun <T : Any> getFavorites(mapper: MangasMapper<T>): Query<T> = Query(-1089497418,
      arrayOf("mangas"), driver, "mangas.sq", "getFavorites", """
  |SELECT *
  |FROM mangas
  |WHERE favorite = 1
  """.trimMargin()) { cursor -> mapMangas(cursor, mapper) }

  public fun getFavorites(): Query<Mangas> = getFavorites(::Mangas)

  /**
   * Matches only the rows of the given source whose favorite column is 1.
   */
  public fun <T : Any> getFavoriteBySourceId(sourceId: Long, mapper: MangasMapper<T>): Query<T> =
      GetFavoriteBySourceIdQuery(sourceId) { cursor -> mapMangas(cursor, mapper) }

  public fun getFavoriteBySourceId(sourceId: Long): Query<Mangas> =
      getFavoriteBySourceId(sourceId, ::Mangas)

  /**
   * Inserts the manga unless one with the same source and url exists, refreshes the details the
   * flags allow on a manga not in the library, and reads the row back.
   */
  public fun <T : Any> insertNetworkManga(
    source: Long,
    url: String,
    artist: String?,
    author: String?,
    description: String?,
    genre: List<String>?,
    title: String,
    status: Long,
    thumbnailUrl: String?,
    favorite: Boolean,
    lastUpdate: Long?,
    nextUpdate: Long?,
    initialized: Boolean,
    viewerFlags: Long,
    chapterFlags: Long,
    coverLastModified: Long,
    dateAdded: Long,
    updateStrategy: UpdateStrategy,
    calculateInterval: Long,
    version: Long,
    updateTitle: Boolean,
    updateCover: Boolean,
    updateDetails: Boolean,
    mapper: MangasMapper<T>,
  ): ExecutableQuery<T> = @Suppress("UNCHECKED_CAST") (InsertNetworkMangaQuery(source, url, artist, author, description, genre,
      title, status, thumbnailUrl, favorite, lastUpdate, nextUpdate, initialized, viewerFlags,
      chapterFlags, coverLastModified, dateAdded, updateStrategy, calculateInterval, version,
      updateTitle, updateCover, updateDetails) { cursor -> mapMangas(cursor, mapper) } as ExecutableQuery<T>)

  /** Sets the given columns of one manga; a null leaves its column as it is. */
  public fun update(
    favorite: Boolean?,
    dateAdded: Long?,
    calculateInterval: Long?,
    mangaId: Long,
  ) {
    // Each coalesce keeps the stored value when its parameter binds null; for example, favorite =
    // null with dateAdded = 5 changes only date_added. The trailing 4 is the placeholder count.
    driver.execute(-1411604006, """
        |UPDATE mangas SET
        |    favorite = coalesce(?, favorite),
        |    date_added = coalesce(?, date_added),
        |    calculate_interval = coalesce(?, calculate_interval)
        |WHERE _id = ?
        """.trimMargin(), 4) {
          // Bind indexes are zero-based and follow the order of the placeholders in the SQL above.
          bindBoolean(0, favorite)
          bindLong(1, dateAdded)
          bindLong(2, calculateInterval)
          // mangaId binds last because WHERE _id = ? is the final placeholder.
          bindLong(3, mangaId)
        }
    // Tells every query listening on "mangas" to re-run, using the same key as the statement
    // above. Inside a surrounding transaction, SQLDelight holds this notification until the
    // commit.
    notifyQueries(-1411604006) { emit ->
      emit("mangas")
    }
  }

  /**
   * Re-reads one row by primary key, while its listeners attach to the whole mangas table.
   */
  private inner class GetMangaByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("mangas", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("mangas", listener = listener)
    }

    /**
     * id is bound at index 0 each time the query executes, so a re-run after a notification reads
     * the current row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1189495862, """
    |SELECT *
    |FROM mangas
    |WHERE _id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "mangas.sq:getMangaById"
  }

  /**
   * Both url and source must match; url binds first because it is the first placeholder.
   */
  private inner class GetMangaByUrlAndSourceQuery<out T : Any>(
    public val url: String,
    public val source: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("mangas", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("mangas", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1497151350, """
    |SELECT *
    |FROM mangas
    |WHERE url = ?
    |AND source = ?
    |LIMIT 1
    """.trimMargin(), mapper, 2) {
      bindString(0, url)
      bindLong(1, source)
    }

    override fun toString(): String = "mangas.sq:getMangaByUrlAndSource"
  }

  /**
   * Live list of the favorites of one source, behind the flow in
   * MangaRepositoryImpl.getFavoritesBySourceId.
   */
  private inner class GetFavoriteBySourceIdQuery<out T : Any>(
    public val sourceId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("mangas", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("mangas", listener = listener)
    }

    /**
     * sourceId binds at index 0, and favorite = 1 filters in SQL, so rows with favorite 0 never
     * reach the mapper.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1930370349, """
    |SELECT *
    |FROM mangas
    |WHERE source = ?
    |AND favorite = 1
    """.trimMargin(), mapper, 1) {
      bindLong(0, sourceId)
    }

    override fun toString(): String = "mangas.sq:getFavoriteBySourceId"
  }

  /**
   * Rows come back through the mapper given to insertNetworkManga, so the query itself is untyped.
   */
  public inner class InsertNetworkMangaQuery(
    public val source: Long,
    public val url: String,
    public val artist: String?,
    public val author: String?,
    public val description: String?,
    public val genre: List<String>?,
    public val title: String,
    public val status: Long,
    public val thumbnailUrl: String?,
    public val favorite: Boolean,
    public val lastUpdate: Long?,
    public val nextUpdate: Long?,
    public val initialized: Boolean,
    public val viewerFlags: Long,
    public val chapterFlags: Long,
    public val coverLastModified: Long,
    public val dateAdded: Long,
    public val updateStrategy: UpdateStrategy,
    public val calculateInterval: Long,
    public val version: Long,
    public val updateTitle: Boolean,
    public val updateCover: Boolean,
    public val updateDetails: Boolean,
    mapper: (SqlCursor) -> Any,
  ) : ExecutableQuery<Any>(mapper) {
    /**
     * The cast is needed because the mapper arrives typed for Any. All the statements run inside
     * one transactionWithResult, so a failure in any of them rolls back the insert and the
     * read-back together.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        transactionWithResult {
      InsertNetworkMangaTransaction(this@MangasQueries, mapper as (SqlCursor) -> QueryResult<Any?>,
          this@InsertNetworkMangaQuery).invoke(this) as QueryResult<R>
    }.also {
      // Runs after transactionWithResult returns, so listeners on "mangas" are told only once the
      // transaction body has finished.
      notifyQueries(1367570056) { emit ->
        emit("mangas")
      }
    }

    override fun toString(): String = "mangas.sq:insertNetworkManga"
  }
}
