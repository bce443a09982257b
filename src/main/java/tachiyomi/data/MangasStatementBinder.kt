/*
 * Binds a collection of values plus an id to a prepared statement, with the layout chosen by which
 * public constructor built the binder.
 */
package tachiyomi.data

import app.cash.sqldelight.db.SqlPreparedStatement

public class MangasStatementBinder private constructor(
  public val classId: Int,
  public val items: Collection<out Any>,
  public val id: Long,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * List values go to indexes 0 to n-1 as longs and id goes last, so [5, 9] with id 3 binds 5, 9,
   * 3 at indexes 0, 1, 2.
   */
  public constructor(list: List<out Any>, id: Long) : this(0, list, id)

  /**
   * The id is bound first at index 0, and the collection's strings follow from index 1.
   */
  public constructor(id: Long, collection: Collection<out Any>) : this(1, collection, id)

  public override fun invoke(s: SqlPreparedStatement) {
    when(classId) {
      0 -> {
        var i = 0
        for (item in items)  {
          // A non-numeric item fails this cast and throws.
          s.bindLong(i, (item as Number).toLong())
          i++
        }
        s.bindLong(i, id)
      }
      else -> {
        s.bindLong(0, id)
        var i2 = 1
        for (item in items)  {
          s.bindString(i2, item as String?)
          i2++
        }
      }
    }
  }
}
