/*
 * Database gathers one query object per table or view behind a single Transacter, and builds its
 * implementation from a driver plus the two column adapters that the mangas and history tables
 * need.
 */
package tachiyomi.data

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import tachiyomi.data.data.DatabaseImpl
import tachiyomi.view.HistoryViewQueries
import tachiyomi.view.LibraryViewQueries
import tachiyomi.view.UpdatesViewQueries

public interface Database : Transacter {
  public val categoriesQueries: CategoriesQueries

  public val chaptersQueries: ChaptersQueries

  public val excluded_scanlatorsQueries: Excluded_scanlatorsQueries

  public val historyQueries: HistoryQueries

  public val historyViewQueries: HistoryViewQueries

  public val libraryViewQueries: LibraryViewQueries

  public val mangasQueries: MangasQueries

  public val mangas_categoriesQueries: Mangas_categoriesQueries

  public val sourcesQueries: SourcesQueries

  public val updatesViewQueries: UpdatesViewQueries

  public companion object {
    /**
     * Schema forwards to the one DatabaseImpl defines, so callers can create the tables without
     * naming the implementation class.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = DatabaseImpl.Schema

    /**
     * Lets callers write Database(driver, historyAdapter, mangasAdapter); the adapters convert the
     * mangas and history columns that are not plain SQL types.
     */
    public operator fun invoke(
      driver: SqlDriver,
      historyAdapter: History.Adapter,
      mangasAdapter: Mangas.Adapter,
    ): Database = DatabaseImpl(driver, historyAdapter, mangasAdapter)
  }
}
