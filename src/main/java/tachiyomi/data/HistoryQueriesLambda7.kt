/*
 * Bundles two one-argument actions chosen by kind, with subject, context and two Longs whose
 * meaning depends on the branch. Kind 0 encodes a Date with a HistoryQueries' readAtAdapter and
 * binds it with both Longs into a six-parameter statement. Any other kind draws the content and
 * then a brush rectangle on top.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tachiyomi.data

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.node.LayoutNodeDrawScope
import app.cash.sqldelight.db.SqlPreparedStatement
import java.util.Date

/**
 * Single-argument action selected by [kind]: either binds a history upsert
 * or draws a brush-filled rectangle over the content.
 */
public class HistoryQueriesLambda7(
  public val subject: Any?,
  public val context: Any?,
  public val kind: Int,
  public val firstValue: Long,
  public val secondValue: Long,
) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? {
    when (kind) {
      0 -> {
        val date = subject as Date
        val queries = context as HistoryQueries
        val statement = arg as SqlPreparedStatement
        val readAt = queries.historyAdapter.readAtAdapter.encode(date)
        // Parameters 0 to 5 get firstValue, readAt, secondValue, readAt, secondValue, firstValue,
        // so the statement's placeholders must follow that order; readAt is encoded once and
        // reused.
        statement.bindLong(0, firstValue)
        statement.bindLong(1, readAt)
        statement.bindLong(2, secondValue)
        statement.bindLong(3, readAt)
        statement.bindLong(4, secondValue)
        statement.bindLong(5, firstValue)
        return Unit
      }
      else -> {
        val brush = subject as Brush
        val style = context as DrawStyle
        val scope = arg as LayoutNodeDrawScope
        scope.drawContent()
        // firstValue and secondValue are read as a packed Offset and Size; drawContent runs first
        // so the rectangle covers the content.
        scope.drawRect(brush = brush, topLeft = Offset(firstValue), size = Size(secondValue), style = style)
        return Unit
      }
    }
  }
}
