/*
 * Builds reactive SQL reads over the categories table and its mangas_categories join, plus an
 * insert that notifies listeners. Each read maps cursor columns by position into a caller-supplied
 * mapper and subscribes to the tables it reads through the driver. Calling notifyQueries with
 * "categories" after an insert therefore makes live reads of that table run again. getCategories
 * wraps its fixed SQL in a Query directly, while parameterized reads go through inner query
 * classes that bind their arguments when executed.
 */
package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.TransacterImpl

class CategoriesQueries(driver: SqlDriver) : TransacterImpl(driver) {
  /**
   * Mapper indexes follow the SELECT order, and every column is forced non-null with !!, so a NULL
   * in any selected column throws during mapping.
   */
  fun <T : Any> getCategoriesByMangaId(mangaId: Long, mapper: (
    id: Long,
    name: String,
    order: Long,
    flags: Long,
    version: Long,
    uid: Long,
    last_modified_at: Long,
  ) -> T): Query<T> = GetCategoriesByMangaIdQuery(mangaId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getLong(6)!!
    )
  }

  /**
   * The manga id comes first in each row, so a manga in several categories yields one row per
   * category.
   */
  fun <T : Any> getCategoriesByMangaIds(mangaIds: Collection<Long>, mapper: (
    mangaId: Long,
    id: Long,
    name: String,
    order: Long,
    flags: Long,
    version: Long,
    uid: Long,
    last_modified_at: Long,
  ) -> T): Query<T> = GetCategoriesByMangaIdsQuery(mangaIds) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!
    )
  }

  fun <T : Any> getCategory(id: Long, mapper: (
    id: Long,
    name: String,
    order: Long,
    flags: Long,
    version: Long,
    uid: Long,
    last_modified_at: Long,
  ) -> T): Query<T> = GetCategoryQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getLong(6)!!
    )
  }

  /**
   * Returns only id, name, order and flags, sorted by the sort column.
   */
  fun <T : Any> getCategories(mapper: (
    id: Long,
    name: String,
    order: Long,
    flags: Long,
  ) -> T): Query<T> = Query(-1236290962, arrayOf("categories"), driver, "categories.sq",
      "getCategories", """
  |SELECT
  |_id AS id,
  |name,
  |sort AS `order`,
  |flags
  |FROM categories
  |ORDER BY sort
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  }

  /**
   * A new category keeps no manual manga order yet, so manga_order starts empty.
   */
  fun insert(name: String, order: Long, flags: Long) {
    // Three placeholders are bound in order; manga_order is written as a literal in the SQL, not
    // bound.
    driver.execute(-1474335226, """
        |INSERT INTO categories(name, sort, flags, manga_order)
        |VALUES (?, ?, ?, '')
        """.trimMargin(), 3) {
          bindString(0, name)
          bindLong(1, order)
          bindLong(2, flags)
        }
    // Only categories listeners are told. That covers every read in this class, since each one
    // listens on categories.
    notifyQueries(-1474335226) { emit ->
      emit("categories")
    }
  }

  inner class GetCategoriesByMangaIdQuery<out T : Any>(
    public val mangaId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both joined tables, so a change to category data or to memberships runs the query
     * again.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("categories", "mangas_categories", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("categories", "mangas_categories", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -1241405989,
      sql = """
      |SELECT
      |C._id AS id,
      |C.name,
      |C.sort AS `order`,
      |C.flags,
      |C.version,
      |C.uid,
      |C.last_modified_at
      |FROM categories C
      |JOIN mangas_categories MC
      |ON C._id = MC.category_id
      |WHERE MC.manga_id = ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      bindLong(0, mangaId)
    }

    override fun toString(): String = "categories.sq:getCategoriesByMangaId"
  }

  inner class GetCategoriesByMangaIdsQuery<out T : Any>(
    public val mangaIds: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("mangas_categories", "categories", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("mangas_categories", "categories", listener = listener)
    }

    /**
     * The SQL text changes with mangaIds.size, so it is built on each execution and passed with a
     * null identifier instead of a fixed one.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Produces one placeholder per id; three ids give a parenthesized list of three question
      // marks.
      val mangaIdsIndexes = createArguments(mangaIds.size)
      return driver.executeQuery(
        identifier = null,
        sql = """
        |SELECT
        |MC.manga_id AS mangaId,
        |C._id AS id,
        |C.name,
        |C.sort AS `order`,
        |C.flags,
        |C.version,
        |C.uid,
        |C.last_modified_at
        |FROM categories C
        |JOIN mangas_categories MC
        |ON C._id = MC.category_id
        |WHERE MC.manga_id IN $mangaIdsIndexes
        """.trimMargin(),
        mapper = mapper,
        parameters = mangaIds.size
      ) {
        // Ids are bound in the collection's iteration order, matching the placeholder positions.
        mangaIds.forEachIndexed { index, mangaIds_ ->
          bindLong(index, mangaIds_)
        }
      }
    }

    override fun toString(): String = "categories.sq:getCategoriesByMangaIds"
  }

  inner class GetCategoryQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Only the categories table is watched, because this read touches no other table.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("categories", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("categories", listener = listener)
    }

    /**
     * LIMIT 1 caps the result, so the query yields zero rows or one.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -1215515297,
      sql = """
      |SELECT _id,name,sort,flags,version,uid,last_modified_at
      |FROM categories
      |WHERE _id = ?
      |LIMIT 1
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      bindLong(0, id)
    }

    override fun toString(): String = "categories.sq:getCategory"
  }
}
