package tachiyomi.view

import app.cash.sqldelight.db.SqlDriver
import org.koin.core.logger.Logger
import tachiyomi.data.Mangas

/**
 * Keeps the SQL driver and the column adapter for manga rows.
 */
class LibraryViewQueries(
    driver: SqlDriver,
    @JvmField val mangasAdapter: Mangas.Adapter,
) : Logger(driver)
