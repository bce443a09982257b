package tachiyomi.data

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the key of a statement, chosen by classId. 17 binds the source and url of an
 * insertNetworkManga query to the two placeholders of its read-back select.
 */
internal class UpdatesQueryBinder(
  private val first: Any?,
  private val classId: Int,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    when (classId) {
      17 -> {
        val query = first as MangasQueries.InsertNetworkMangaQuery
        statement.bindLong(0, query.source)
        statement.bindString(1, query.url)
      }
    }
  }
}
