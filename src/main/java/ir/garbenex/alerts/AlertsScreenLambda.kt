/*
 * Dispatches one two-argument function object to one of many small behaviours chosen by an integer
 * id. These are composable bodies for chips, labels and icons; comparators for titles, archive
 * entries, files and language codes; a history date-header builder; and horizontal point shifts
 * for a zoomable image view. Composable cases hand the first argument to runComposable as the
 * Composer and the second, or a fixed 1, as the change flags. Other cases cast both arguments to
 * the types they compare or combine. The id is fixed at construction, so an instance always runs
 * the same branch, and arguments of the wrong type fail with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.alerts

import android.graphics.PointF
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.FilterList
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.hippo.unifile.UniFile
import eu.kanade.presentation.history.HistoryUiModel
import eu.kanade.presentation.more.settings.screen.SettingsMainScreen
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.library.LibraryItem
import eu.kanade.tachiyomi.util.lang.compareToCaseInsensitiveNaturalOrder
import eu.kanade.tachiyomi.util.lang.toLocalDate
import eu.kanade.tachiyomi.util.system.LocaleHelper
import mihon.core.common.archive.ArchiveEntry
import tachiyomi.core.common.util.lang.compareToWithCollator
import tachiyomi.presentation.core.i18n.stringResource
import java.time.LocalDate
import java.util.Locale

// Runs a composable block with the composer and change flags passed in as plain arguments.
@Suppress("UNCHECKED_CAST")
private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
  (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
}

/**
 * Each instance keeps its classId for life and invoke branches on it every call, so callers must
 * pair the id with arguments of the types that branch casts to.
 */
class AlertsScreenLambda(val classId: Int) : Function2<Any?, Any?, Any?> {

  // The first argument is ignored; only the second selects the lambda.
  @Suppress("UNUSED_PARAMETER")
  constructor(ignored: Int, classId: Int) : this(classId)

  /**
   * The result type depends on the branch: Unit for composable cases, Int for comparators, a
   * nullable HistoryUiModel.Header for case 11, and the same mutated PointF for cases 17 and 18.
   */
  override fun invoke(o: Any?, o1: Any?): Any? {
    return when(classId) {
      // Cases 0 and 21 ignore the second argument and always pass 1 as the change flags.
      0 -> {
        runComposable(o, 1) {
          LoadingList()
        }
      }
      1 -> {
        runComposable(o, o1) {
          // The favourite vector is built only when ChangeList._favorite is null and is then
          // cached there, so later compositions reuse the stored instance instead of rebuilding
          // the path.
          val favorite: ImageVector = ChangeList._favorite ?: ImageVector.Builder(
            name = "Outlined.Favorite",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
          ).apply {
                  // The outline is drawn in the 24 by 24 viewport with absolute and relative
                  // segments, then closed so the NonZero fill covers the enclosed area.
                  val path = PathBuilder().apply {
                    moveTo(12f, 21.35f)
                    lineToRelative(-1.45f, -1.32f)
                    curveTo(x1 = 5.4f, y1 = 15.36f, x2 = 2f, y2 = 12.28f, x3 = 2f, y3 = 8.5f)
                    curveTo(x1 = 2f, y1 = 5.42f, x2 = 4.42f, y2 = 3f, x3 = 7.5f, y3 = 3f)
                    curveToRelative(dx1 = 1.74f, dy1 = 0f, dx2 = 3.41f, dy2 = 0.81f, dx3 = 4.5f, dy3 = 2.09f)
                    curveTo(x1 = 13.09f, y1 = 3.81f, x2 = 14.76f, y2 = 3f, x3 = 16.5f, y3 = 3f)
                    curveTo(x1 = 19.58f, y1 = 3f, x2 = 22f, y2 = 5.42f, x3 = 22f, y3 = 8.5f)
                    curveToRelative(dx1 = 0f, dy1 = 3.78f, dx2 = -3.4f, dy2 = 6.86f, dx3 = -8.55f, dy3 = 11.54f)
                    lineTo(x = 12f, y = 21.35f)
                    close()
                  }
                  addPath(
                    pathData = path.nodes,
                    pathFillType = PathFillType.NonZero,
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel
                  )
                }.build().also {
                  // Storing the built vector here is what makes the null check above skip the
                  // builder on the next call.
                  ChangeList._favorite = it
                }
          // The icon is sized to the filter chip's standard icon size so it lines up with the chip
          // label.
          Icon(favorite, null, Modifier.size(FilterChipDefaults.IconSize))
        }
      }
      // Cases 2 through 10 and 23 through 26 each render one fixed label or chip-sized icon; only
      // the string resource or image differs.
      2 -> {
        runComposable(o, o1) {
          Text(stringResource(R.string.latest))
        }
      }
      3 -> {
        runComposable(o, o1) {
          Icon(ChangeList.newReleases, null, Modifier.size(FilterChipDefaults.IconSize))
        }
      }
      4 -> {
        runComposable(o, o1) {
          Icon(Icons.Outlined.FilterList, null, Modifier.size(FilterChipDefaults.IconSize))
        }
      }
      5 -> {
        runComposable(o, o1) {
          Text(stringResource(R.string.action_order_by_upload_date))
        }
      }
      6 -> {
        runComposable(o, o1) {
          Text(stringResource(R.string.action_newest))
        }
      }
      7 -> {
        runComposable(o, o1) {
          Text(stringResource(R.string.action_oldest))
        }
      }
      8 -> {
        runComposable(o, o1) {
          Text(stringResource(R.string.action_order_by_chapter_number))
        }
      }
      9 -> {
        runComposable(o, o1) {
          Text(stringResource(R.string.action_asc))
        }
      }
      10 -> {
        runComposable(o, o1) {
          Text(stringResource(R.string.action_desc))
        }
      }
      // Takes two adjacent history items and returns a date header to place between them, or null
      // when none is needed.
      11 -> {
        (o as HistoryUiModel.Item?).let { before: HistoryUiModel.Item? ->
          (o1 as HistoryUiModel.Item?).let { after: HistoryUiModel.Item? ->
            val beforeDate: LocalDate? = before?.item?.readAt?.time?.toLocalDate()
            val afterDate: LocalDate? = after?.item?.readAt?.time?.toLocalDate()
            // A header appears only when the read dates differ and the later item has one. For
            // example, items read on different days yield Header(after's date), while the same day
            // or a null after yields null. A null before with a dated after also yields a header.
            if (beforeDate != afterDate && afterDate != null) HistoryUiModel.Header(afterDate) else null
          }
        }
      }
      // Both titles are lower-cased with Locale.ROOT before the collator comparison, so letter
      // case never changes the order.
      12 -> {
        (o as LibraryItem).let { first: LibraryItem ->
          (o1 as LibraryItem).let { second: LibraryItem ->
            first.libraryManga.manga.title.lowercase(Locale.ROOT)
              .compareToWithCollator(second.libraryManga.manga.title.lowercase(Locale.ROOT))
          }
        }
      }
      // The content block is empty, so invoking this case emits nothing; case 27 behaves the same
      // way.
      13 -> {
        runComposable(o, o1) {
        }
      }
      // Compares archive entry names case-insensitively in natural order; case 15 repeats exactly
      // the same comparison.
      14 -> {
        (o as ArchiveEntry).let { first: ArchiveEntry ->
          (o1 as ArchiveEntry).let { second: ArchiveEntry ->
            first.name.compareToCaseInsensitiveNaturalOrder(second.name)
          }
        }
      }
      15 -> {
        (o as ArchiveEntry).let { first: ArchiveEntry ->
          (o1 as ArchiveEntry).let { second: ArchiveEntry ->
            first.name.compareToCaseInsensitiveNaturalOrder(second.name)
          }
        }
      }
      // A file whose name is null is compared as an empty string instead of failing on the null.
      16 -> {
        (o as UniFile).let { first: UniFile ->
          (o1 as UniFile).let { second: UniFile ->
            (first.name ?: "").compareToCaseInsensitiveNaturalOrder(second.name ?: "")
          }
        }
      }
      // Moves the point left by one view width expressed in source coordinates, mutating and
      // returning the same PointF. For example, a width of 1080 at scale 2 subtracts 540 from x.
      17 -> {
        (o as PointF).let { point: PointF ->
          (o1 as SubsamplingScaleImageView).let { view: SubsamplingScaleImageView ->
            point.x -= view.width / view.scale
            point
          }
        }
      }
      // Mirrors case 17 by adding the same distance, which shifts the point right.
      18 -> {
        (o as PointF).let { point: PointF ->
          (o1 as SubsamplingScaleImageView).let { view: SubsamplingScaleImageView ->
            point.x += view.width / view.scale
            point
          }
        }
      }
      19 -> {
        runComposable(o, o1) {
          SettingsMainScreen.Content(true)
        }
      }
      // The code all sorts before every other code. If both codes are all, the first check wins
      // and -1 is returned, so this pair never compares as equal.
      20 -> {
        (o as String).let { code: String ->
          (o1 as String).let { otherCode: String ->
            when {
              code == "all" -> -1
              otherCode == "all" -> 1
              else -> {
                // Every other pair of codes is ordered by localized display name using plain
                // String comparison, which is case-sensitive.
                LocaleHelper.getLocalizedDisplayName(code).compareTo(LocaleHelper.getLocalizedDisplayName(otherCode))
              }
            }
          }
        }
      }
      21 -> {
        runComposable(o, 1) {
          NoteRow()
        }
      }
      // The auto-mirrored back arrow flips for right-to-left layouts and is tinted with the
      // theme's onSurfaceVariant colour.
      22 -> {
        runComposable(o, o1) {
          Icon(imageVector = Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = stringResource(R.string.action_bar_up_description), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
      }
      23 -> {
        runComposable(o, o1) {
          Text(stringResource(R.string.garbenex_auth_phone_label))
        }
      }
      24 -> {
        runComposable(o, o1) {
          Text(stringResource(R.string.garbenex_auth_first_name_label))
        }
      }
      25 -> {
        runComposable(o, o1) {
          Text(stringResource(R.string.garbenex_auth_last_name_label))
        }
      }
      26 -> {
        runComposable(o, o1) {
          Text(stringResource(R.string.garbenex_auth_source_other_hint))
        }
      }
      27 -> {
        runComposable(o, o1) {
        }
      }
      28 -> {
        runComposable(o, o1) {
          // Draws a 30 dp circular background in surfaceContainerHigh with a 16 dp close icon
          // centred inside it.
          Box(modifier = Modifier.size(30.dp).background(color = MaterialTheme.colorScheme.surfaceContainerHigh, shape = CircleShape), contentAlignment = Alignment.Center) {
            Icon(imageVector = Icons.Outlined.Close, contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurface)
          }
        }
      }
      else -> {
        // Any id not matched above, including negative ids and ids above 28, falls through to this
        // play icon.
        runComposable(o, o1) {
          Icon(Icons.Rounded.PlayArrow, stringResource(R.string.home_c_read_from_one))
        }
      }
    }
  }
}
