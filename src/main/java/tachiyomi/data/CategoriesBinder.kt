/*
 * Binds six category values into a prepared statement at parameter slots 0 to 5, as a reusable
 * function object that holds the values it was built with.
 */
package tachiyomi.data

import app.cash.sqldelight.db.SqlPreparedStatement

private class CategoriesBinder(
  name: String?,
  order: Long,
  flags: Long,
  version: Long,
  uid: Long,
  lastModifiedAt: Long,
) : (SqlPreparedStatement) -> Unit {
    private val name: String? = name

    private val order: Long = order

    private val flags: Long = flags

    private val version: Long = version

    private val uid: Long = uid

    private val lastModifiedAt: Long = lastModifiedAt

    override fun invoke(statement: SqlPreparedStatement) {
        // The slot order is fixed, so it must match the placeholder order of the SQL the statement
        // was prepared from.
        statement.bindString(0, name)
        statement.bindLong(1, order)
        statement.bindLong(2, flags)
        statement.bindLong(3, version)
        statement.bindLong(4, uid)
        statement.bindLong(5, lastModifiedAt)
    }
}
