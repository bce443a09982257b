/*
 * Runs SELECT * over the libraryView view and turns each row into a LibraryView by column position
 * 0 to 32. Position matters because of SELECT *: reordering the view's columns silently shifts
 * values into the wrong fields. Columns asserted with !! throw NullPointerException on SQL NULL.
 * Genre is decoded only when present, and the update strategy is decoded from its stored Long.
 */
package tachiyomi.view

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import tachiyomi.data.Mangas

/**
 * Decodes genre and update strategy through the injected mangasAdapter, whereas
 * LibraryViewQueriesLambda case 0 uses fixed adapter objects for the same two columns. Listing
 * five tables makes listeners on this query hear about writes to any of them.
 */
class LibraryViewQueries(
    driver: SqlDriver,
    @JvmField val mangasAdapter: Mangas.Adapter,
) : TransacterImpl(driver) {
  /** Every followed manga with its chapter counts and categories. */
  fun library(): Query<LibraryView> = Query(-1165960618,
      arrayOf("mangas", "chapters", "excluded_scanlators", "history", "mangas_categories"), driver,
      "libraryView.sq", "library", """
  |SELECT *
  |FROM libraryView
  """.trimMargin()) { cursor ->
    LibraryView(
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
      cursor.getString(25)!!,
      cursor.getLong(26)!!,
      cursor.getDouble(27)!!,
      cursor.getLong(28)!!,
      cursor.getLong(29)!!,
      cursor.getLong(30)!!,
      cursor.getDouble(31)!!,
      cursor.getString(32)!!
    )
  }
}
