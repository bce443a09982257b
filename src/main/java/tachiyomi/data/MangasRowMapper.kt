/*
 * Converts one cursor row into a value by reading every column by position and passing them, in
 * column order, to transform. Column 6 is decoded into a string list only when it is not null, and
 * column 19 is decoded into an update strategy. Any column read with !! throws if the row holds
 * null there.
 */
package tachiyomi.data

import app.cash.sqldelight.driver.android.AndroidCursor
import kotlin.jvm.functions.FunctionN

/**
 * transform gets one argument per column in index order, so it must accept 27 values when classId
 * is 7 and 26 for any other classId.
 */
public class MangasRowMapper(
  public val transform: FunctionN<Any?>,
  public val queries: MangasQueries,
  public val classId: Int,
) : Function1<AndroidCursor, Any?> {
  // Layout 7 has one extra trailing non-null long column; all others share the same 26 columns.
  public override fun invoke(cursor_: AndroidCursor): Any? =
    when(classId) {
      // Columns 0 to 25 are read exactly as in the else branch; only column 26, a non-null long,
      // is added.
      7 ->
        transform.invoke(cursor_.getLong(0)!!,
          cursor_.getLong(1)!!, cursor_.getString(2)!!, cursor_.getString(3), cursor_.getString(4),
          cursor_.getString(5), cursor_.getString(6)?.let { StringListColumnAdapter.decode(it) },
          cursor_.getString(7)!!, cursor_.getLong(8)!!, cursor_.getString(9), cursor_.getBoolean(10)!!,
          cursor_.getLong(11), cursor_.getLong(12), cursor_.getBoolean(13)!!, cursor_.getLong(14)!!,
          cursor_.getLong(15)!!, cursor_.getLong(16)!!, cursor_.getLong(17)!!, cursor_.getString(18),
          UpdateStrategyColumnAdapter.decode(cursor_.getLong(19)!!), cursor_.getLong(20)!!,
          cursor_.getLong(21)!!, cursor_.getLong(22), cursor_.getLong(23)!!, cursor_.getLong(24)!!,
          cursor_.getString(25)!!, cursor_.getLong(26)!!)
      else ->
        transform.invoke(cursor_.getLong(0)!!,
          cursor_.getLong(1)!!, cursor_.getString(2)!!, cursor_.getString(3), cursor_.getString(4),
          cursor_.getString(5), cursor_.getString(6)?.let { StringListColumnAdapter.decode(it) },
          cursor_.getString(7)!!, cursor_.getLong(8)!!, cursor_.getString(9), cursor_.getBoolean(10)!!,
          cursor_.getLong(11), cursor_.getLong(12), cursor_.getBoolean(13)!!, cursor_.getLong(14)!!,
          cursor_.getLong(15)!!, cursor_.getLong(16)!!, cursor_.getLong(17)!!, cursor_.getString(18),
          UpdateStrategyColumnAdapter.decode(cursor_.getLong(19)!!), cursor_.getLong(20)!!,
          cursor_.getLong(21)!!, cursor_.getLong(22), cursor_.getLong(23)!!, cursor_.getLong(24)!!,
          cursor_.getString(25)!!)
    }
}
