/*
 * Reads the scanlator names excluded for one manga as a live SQLDelight query. The query binds the
 * manga id, returns the scanlator column of each row as a String, and re-runs for its listeners
 * whenever the excluded_scanlators table is reported changed.
 */
package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlin.Any
import kotlin.Long
import kotlin.String

public class Excluded_scanlatorsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * getString(0)!! assumes the scanlator column never holds NULL; a NULL there throws instead of
   * mapping.
   */
  public fun getExcludedScanlatorsByMangaId(mangaId: Long): Query<String> =
      GetExcludedScanlatorsByMangaIdQuery(mangaId) { cursor ->
    cursor.getString(0)!!
  }

  private inner class GetExcludedScanlatorsByMangaIdQuery<out T : Any>(
    public val mangaId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("excluded_scanlators", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("excluded_scanlators", listener = listener)
    }

    /**
     * The single placeholder takes mangaId at index 0, and the 1 passed before the binder is the
     * parameter count, which must match it.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1385012341, """
    |SELECT scanlator
    |FROM excluded_scanlators
    |WHERE manga_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, mangaId)
    }

    override fun toString(): String = "excluded_scanlators.sq:getExcludedScanlatorsByMangaId"
  }
}
