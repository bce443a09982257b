package tachiyomi.data

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/** The sources table has no query the app runs yet. */
public class SourcesQueries(
  driver: SqlDriver,
) : TransacterImpl(driver)
