package tachiyomi.data

import app.cash.sqldelight.db.SqlDriver
import org.koin.core.logger.Logger

/**
 * Passes the driver straight to the superclass constructor and declares no members of its own.
 */
public class Mangas_categoriesQueries(
  driver: SqlDriver,
) : Logger(driver)
