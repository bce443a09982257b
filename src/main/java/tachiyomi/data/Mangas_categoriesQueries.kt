/*
 * Runs two writes on mangas_categories through the driver, each followed by a notification for
 * that table.
 */
package tachiyomi.data

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.TransacterImpl

/**
 * Writes which categories each manga is in.
 */
public class Mangas_categoriesQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun insert(mangaId: Long, categoryId: Long) {
    driver.execute(-1391421101, """
        |INSERT INTO mangas_categories(manga_id, category_id)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          // Binds mangaId to the first placeholder and categoryId to the second through the
          // statement given as receiver.
          Mangas_categoriesQueriesExternalSyntheticLambda0(mangaId, categoryId)(this)
        }
    notifyQueries(-1391421101) { emit ->
      emit("mangas_categories")
    }
  }

  public fun deleteMangaCategoryByMangaId(mangaId: Long) {
    driver.execute(-1006400366, """
        |DELETE FROM mangas_categories
        |WHERE manga_id = ?
        """.trimMargin(), 1) {
          bindLong(0, mangaId)
        }
    // The delete removes every row for the manga, or none if it has none; without this notify,
    // listeners on mangas_categories would not re-run.
    notifyQueries(-1006400366) { emit ->
      emit("mangas_categories")
    }
  }
}
