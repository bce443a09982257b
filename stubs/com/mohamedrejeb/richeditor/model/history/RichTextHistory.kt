// Stand-in for richeditor-compose's RichTextHistory, which the served 1.0.0-rc13 lacks: its start mark only.
package com.mohamedrejeb.richeditor.model.history

import kotlin.time.TimeSource

object RichTextHistory {
    val Start = TimeSource.Monotonic.markNow()
}
