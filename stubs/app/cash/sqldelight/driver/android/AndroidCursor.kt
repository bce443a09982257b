/* Stand-in for AndroidCursor of app.cash.sqldelight:android-driver (an AAR, not on the class path): a SqlCursor over an Android Cursor. */
package app.cash.sqldelight.driver.android

import android.database.Cursor
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/**
 * Reads rows of an Android Cursor; windowSizeBytes is ignored here, while SQLDelight's
 * AndroidCursor sizes the cursor window with it.
 */
class AndroidCursor(
    private val cursor: Cursor,
    @Suppress("unused") private val windowSizeBytes: Long?,
) : SqlCursor {
    override fun next(): QueryResult.Value<Boolean> = QueryResult.Value(cursor.moveToNext())
    override fun getString(index: Int) = if (cursor.isNull(index)) null else cursor.getString(index)
    override fun getLong(index: Int) = if (cursor.isNull(index)) null else cursor.getLong(index)
    override fun getBytes(index: Int) = if (cursor.isNull(index)) null else cursor.getBlob(index)
    override fun getDouble(index: Int) = if (cursor.isNull(index)) null else cursor.getDouble(index)
    override fun getBoolean(index: Int) = if (cursor.isNull(index)) null else cursor.getLong(index) == 1L
}
