/*
 * Packs many unrelated one-argument actions into one function object: kind picks the branch, every
 * branch reads the same captured Long value, and arg is cast to whatever type that branch expects.
 * Branches bind value to a SQLDelight statement or use it as a packed color or offset in Compose
 * drawing and semantics. Others hand it to a stop-indicator draw helper, resume a frame awaiter,
 * read WorkSpec rows from an androidx.sqlite connection, edit a VoteDraft's counts, or start
 * database queries. A wrong arg type for the chosen kind fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tachiyomi.data

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.material3.`ThumbNode$$ExternalSyntheticLambda0`
import androidx.compose.material3.`drawStopIndicator_EgI2THU$drawIndicator`
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteConnection
import androidx.work.Constraints
import androidx.work.impl.model.WorkSpec
import app.cash.sqldelight.db.SqlPreparedStatement
import coil3.network.createHandleImage
import coil3.size.byteArrayToSetOfTriggers
import coil3.size.intToBackoffPolicy
import coil3.size.intToNetworkType
import coil3.size.intToOutOfQuotaPolicy
import coil3.size.intToState
import coil3.size.toNetworkRequest
import com.hippo.unifile.Contracts
import ir.garbenex.vote.VoteDraft
import kotlin.math.min

/**
 * Single-argument action selected by [kind], all sharing the captured [value].
 */
public class HistoryQueriesLambda2(
  public val value: Long,
  public val kind: Int,
) : (Any?) -> Any? {
  /**
   * The suppression covers the cast to FrameAwaiter<Any?> in kind 4, which cannot be checked at
   * run time because of type erasure.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg: Any?): Any? {
    when (kind) {
      // Binds value as the first parameter; SQLDelight's SqlPreparedStatement indexes from 0.
      0 -> {
        val statement = arg as SqlPreparedStatement
        statement.bindLong(0, value)
        return Unit
      }
      1 -> {
        val scope = arg as CacheDrawScope
        // The handle is round with radius half the scope width, e.g. a 48-pixel wide cache gives
        // radius 24.
        val radius = scope.size.width / 2f
        val handleImage = scope.createHandleImage(radius)
        // value holds the packed bits of a Color; SrcIn keeps the handle image's shape and paints
        // it in that color.
        val colorFilter = BlendModeColorFilter(Color(value.toULong()), BlendMode.SrcIn)
        // The handle image and color filter are built here in the cache scope, and the returned
        // draw block reuses them rather than rebuilding them on each draw.
        return scope.onDrawWithContent(
          `ThumbNode$$ExternalSyntheticLambda0`(radius, handleImage, colorFilter, 3) as ContentDrawScope.() -> Unit
        )
      }
      2 -> {
        val receiver = arg as SemanticsPropertyReceiver
        // value is read as a packed Offset giving the cursor handle's position, recorded in
        // semantics under SelectionHandleInfoKey with a middle anchor and the final flag set to
        // true.
        receiver[SelectionHandleInfoKey] = SelectionHandleInfo(Handle.Cursor, Offset(value), SelectionHandleAnchor.Middle, true)
        return Unit
      }
      3 -> {
        val scope = arg as DrawScope
        with(scope) {
          // The stop is 4 dp but never taller than the bar itself.
          val stopSize = min(4.dp.toPx(), size.height)
          var drawOffset = 6.dp.toPx()
          val centeredOffset = (size.height - stopSize) / 2f
          // Keeps the 6 dp offset unless centring needs less: at density 1, height 10 gives
          // stopSize 4 and centeredOffset 3, so drawOffset becomes 3; height 20 gives 8, which
          // exceeds 6, so 6 stays.
          if (!(centeredOffset > drawOffset)) {
            drawOffset = centeredOffset
          }
          if (layoutDirection == LayoutDirection.Rtl) {
            // Mirror horizontally so the indicator sits on the start side in RTL layouts
            scale(-1f, 1f, center) {
              `drawStopIndicator_EgI2THU$drawIndicator`(scope, value, stopSize, drawOffset)
            }
          } else {
            `drawStopIndicator_EgI2THU$drawIndicator`(scope, value, stopSize, drawOffset)
          }
        }
        return Unit
      }
      4 -> {
        val awaiter = arg as BroadcastFrameClock.FrameAwaiter<Any?>
        val onFrame = awaiter.onFrame
        // Nothing happens unless both onFrame and continuation are set.
        if (onFrame != null) {
          val continuation = awaiter.continuation
          if (continuation != null) {
            // runCatching turns an exception from onFrame into a failed Result, so it reaches the
            // waiting coroutine instead of the caller of invoke.
            continuation.resumeWith(runCatching { onFrame(value) })
          }
        }
        return Unit
      }
      5 -> {
        val connection = arg as SQLiteConnection
        // Selects WorkSpec rows whose last_enqueue_time is at or after value, newest first,
        // limited to the listed state codes.
        val statement = connection.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC")
        try {
          // androidx.sqlite binds from index 1, unlike the SQLDelight branches that bind at 0.
          statement.bindLong(1, value)
          // Columns are found by name, so the table's column order does not matter; a missing
          // column throws before any row is read.
          val idColumn = SQLite.getColumnIndexOrThrow(statement, "id")
          val stateColumn = SQLite.getColumnIndexOrThrow(statement, "state")
          val workerClassNameColumn = SQLite.getColumnIndexOrThrow(statement, "worker_class_name")
          val inputMergerClassNameColumn = SQLite.getColumnIndexOrThrow(statement, "input_merger_class_name")
          val inputColumn = SQLite.getColumnIndexOrThrow(statement, "input")
          val outputColumn = SQLite.getColumnIndexOrThrow(statement, "output")
          val initialDelayColumn = SQLite.getColumnIndexOrThrow(statement, "initial_delay")
          val intervalDurationColumn = SQLite.getColumnIndexOrThrow(statement, "interval_duration")
          val flexDurationColumn = SQLite.getColumnIndexOrThrow(statement, "flex_duration")
          val runAttemptCountColumn = SQLite.getColumnIndexOrThrow(statement, "run_attempt_count")
          val backoffPolicyColumn = SQLite.getColumnIndexOrThrow(statement, "backoff_policy")
          val backoffDelayDurationColumn = SQLite.getColumnIndexOrThrow(statement, "backoff_delay_duration")
          val lastEnqueueTimeColumn = SQLite.getColumnIndexOrThrow(statement, "last_enqueue_time")
          val minimumRetentionDurationColumn = SQLite.getColumnIndexOrThrow(statement, "minimum_retention_duration")
          val scheduleRequestedAtColumn = SQLite.getColumnIndexOrThrow(statement, "schedule_requested_at")
          val runInForegroundColumn = SQLite.getColumnIndexOrThrow(statement, "run_in_foreground")
          val outOfQuotaPolicyColumn = SQLite.getColumnIndexOrThrow(statement, "out_of_quota_policy")
          val periodCountColumn = SQLite.getColumnIndexOrThrow(statement, "period_count")
          val generationColumn = SQLite.getColumnIndexOrThrow(statement, "generation")
          val nextScheduleTimeOverrideColumn = SQLite.getColumnIndexOrThrow(statement, "next_schedule_time_override")
          val nextScheduleTimeOverrideGenerationColumn = SQLite.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
          val stopReasonColumn = SQLite.getColumnIndexOrThrow(statement, "stop_reason")
          val traceTagColumn = SQLite.getColumnIndexOrThrow(statement, "trace_tag")
          val backoffOnSystemInterruptionsColumn = SQLite.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
          val requiredNetworkTypeColumn = SQLite.getColumnIndexOrThrow(statement, "required_network_type")
          val requiredNetworkRequestColumn = SQLite.getColumnIndexOrThrow(statement, "required_network_request")
          val requiresChargingColumn = SQLite.getColumnIndexOrThrow(statement, "requires_charging")
          val requiresDeviceIdleColumn = SQLite.getColumnIndexOrThrow(statement, "requires_device_idle")
          val requiresBatteryNotLowColumn = SQLite.getColumnIndexOrThrow(statement, "requires_battery_not_low")
          val requiresStorageNotLowColumn = SQLite.getColumnIndexOrThrow(statement, "requires_storage_not_low")
          val triggerContentUpdateDelayColumn = SQLite.getColumnIndexOrThrow(statement, "trigger_content_update_delay")
          val triggerMaxContentDelayColumn = SQLite.getColumnIndexOrThrow(statement, "trigger_max_content_delay")
          val contentUriTriggersColumn = SQLite.getColumnIndexOrThrow(statement, "content_uri_triggers")
          val workSpecs = ArrayList<WorkSpec>()
          // step() returns false once the rows run out, so an empty result gives an empty list.
          while (statement.step()) {
            val id = statement.getText(idColumn)
            val state = intToState(statement.getLong(stateColumn).toInt())
            val workerClassName = statement.getText(workerClassNameColumn)
            val inputMergerClassName = statement.getText(inputMergerClassNameColumn)
            val input = Contracts.fromByteArray(statement.getBlob(inputColumn))
            val output = Contracts.fromByteArray(statement.getBlob(outputColumn))
            val initialDelay = statement.getLong(initialDelayColumn)
            val intervalDuration = statement.getLong(intervalDurationColumn)
            val flexDuration = statement.getLong(flexDurationColumn)
            val runAttemptCount = statement.getLong(runAttemptCountColumn).toInt()
            val backoffPolicy = intToBackoffPolicy(statement.getLong(backoffPolicyColumn).toInt())
            val backoffDelayDuration = statement.getLong(backoffDelayDurationColumn)
            val lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn)
            val minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn)
            val scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn)
            // Integer flags become booleans by testing for non-zero, so 2 counts as true just like
            // 1.
            val runInForeground = statement.getLong(runInForegroundColumn).toInt() != 0
            val outOfQuotaPolicy = intToOutOfQuotaPolicy(statement.getLong(outOfQuotaPolicyColumn).toInt())
            val periodCount = statement.getLong(periodCountColumn).toInt()
            val generation = statement.getLong(generationColumn).toInt()
            val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn)
            val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
            val stopReason = statement.getLong(stopReasonColumn).toInt()
            // trace_tag and backoff_on_system_interruptions are the only columns checked for NULL;
            // the second maps NULL to null, 0 to false and any other value to true.
            val traceTag = if (statement.isNull(traceTagColumn)) null else statement.getText(traceTagColumn)
            val backoffOnSystemInterruptionsValue = if (statement.isNull(backoffOnSystemInterruptionsColumn)) {
              null
            } else {
              statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
            }
            val backoffOnSystemInterruptions = if (backoffOnSystemInterruptionsValue != null) backoffOnSystemInterruptionsValue != 0 else null
            val requiredNetworkType = intToNetworkType(statement.getLong(requiredNetworkTypeColumn).toInt())
            val requiredNetworkRequest = toNetworkRequest(statement.getBlob(requiredNetworkRequestColumn))
            val requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0
            val requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0
            val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0
            val requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0
            val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn)
            val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn)
            val contentUriTriggers = byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersColumn))
            // The constraint columns are gathered into one Constraints object, which WorkSpec
            // takes in place of the separate fields.
            val constraints = Constraints(
              requiredNetworkRequest,
              requiredNetworkType,
              requiresCharging,
              requiresDeviceIdle,
              requiresBatteryNotLow,
              requiresStorageNotLow,
              triggerContentUpdateDelay,
              triggerMaxContentDelay,
              contentUriTriggers
            )
            workSpecs.add(
              WorkSpec(
                id, state, workerClassName, inputMergerClassName, input, output, initialDelay,
                intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy,
                backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt,
                runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride,
                nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions
              )
            )
          }
          return workSpecs
        } finally {
          // The statement is closed in finally, so it is released whether the loop finishes or a
          // conversion throws.
          statement.close()
        }
      }
      6 -> {
        val database = arg as Database
        // value is used as the manga id.
        return database.excluded_scanlatorsQueries.getExcludedScanlatorsByMangaId(value)
      }
      7 -> {
        val scope = arg as DrawScope
        with(scope) {
          // Draws a dashed outline of the whole scope with 18 dp corners and a 1 dp stroke; the
          // dash pattern is 6 dp drawn then a 4 dp gap, starting at phase 0, in the color packed
          // in value.
          val radius = 18.dp.toPx()
          val cornerRadius = CornerRadius(radius, radius)
          val strokeWidth = 1.dp.toPx()
          val intervals = floatArrayOf(6.dp.toPx(), 4.dp.toPx())
          val dashEffect = PathEffect.dashPathEffect(intervals, 0f)
          val stroke = Stroke(width = strokeWidth, pathEffect = dashEffect)
          drawRoundRect(color = Color(value.toULong()), cornerRadius = cornerRadius, style = stroke)
        }
        return Unit
      }
      8 -> {
        val scope = arg as LayoutNodeDrawScope
        // Content is drawn first so the gradient lies over it, running from transparent at the top
        // to value's color at the bottom.
        scope.drawContent()
        scope.drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color(value.toULong()))))
        return Unit
      }
      9 -> {
        var draft = arg as VoteDraft
        // Removes one vote for value when it has any: a count of 3 becomes 2, while a count of 1
        // removes the key entirely rather than keeping a zero.
        if (draft.count(value) > 0) {
          val remaining = draft.count(value) - 1
          val votes = draft.draft
          val updated = if (remaining == 0) {
            votes - value
          } else {
            votes + (value to remaining)
          }
          draft = draft.copy(draft = updated)
        }
        // A draft with no votes for value is returned unchanged.
        return draft
      }
      10 -> {
        var draft = arg as VoteDraft
        // Adds one vote only while used is below budget; e.g. used 4 of budget 5 turns a count of
        // 2 into 3, and at used 5 the draft comes back unchanged.
        if (draft.used < draft.budget) {
          draft = draft.copy(draft = draft.draft + (value to (draft.count(value) + 1)))
        }
        return draft
      }
      11 -> return value
      // Kinds 12, 13 and 14 bind value at index 0 exactly as kind 0 does.
      12 -> {
        val statement = arg as SqlPreparedStatement
        statement.bindLong(0, value)
        return Unit
      }
      13 -> {
        val statement = arg as SqlPreparedStatement
        statement.bindLong(0, value)
        return Unit
      }
      14 -> {
        val statement = arg as SqlPreparedStatement
        statement.bindLong(0, value)
        return Unit
      }
      15 -> {
        val database = arg as Database
        // value is the manga id, and rows are mapped by MangasQueriesLambda1(25).
        return database.chaptersQueries.getScanlatorsByMangaId(value, MangasQueriesLambda1(25))
      }
      else -> {
        // Every kind not matched above, including negatives, casts arg to DrawScope and fills the
        // whole draw area with the color packed in value.
        val scope = arg as DrawScope
        scope.drawRect(color = Color(value.toULong()))
        return Unit
      }
    }
  }
}
