/*
 * Maps one history row's four columns, in order, to a History value.
 */
package tachiyomi.data

import java.util.Date

internal fun testInvoke(
      id: Long,
      chapterId: Long,
      readAt: Date?,
      readDuration: Long,
    ):
    History = History(
      id,
      chapterId,
      readAt,
      readDuration,
    )
