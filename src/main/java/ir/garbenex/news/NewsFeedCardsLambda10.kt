/*
 * Stores the arguments of one of several composable calls so that Compose can run that call again
 * with a new Composer. Each constructor fills the four untyped slots first, second, third and
 * intArg in its own order and sets classId. invoke then uses classId to pick the matching branch,
 * cast the slots back and make the call. The slot a value lands in must agree between constructor
 * and branch, or the cast throws ClassCastException when invoke runs. Only classId, not which
 * constructor was used, decides the branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import ir.garbenex.supporter.OutlineButton
import ir.garbenex.translation.FullReleaseCard
import ir.garbenex.translation.TimelineItem
import ir.garbenex.translation.TimelineStage
import ir.garbenex.translation.TranslationItemDto
import ir.garbenex.ui.search.SrSectionHeader
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.collections.immutable.PersistentMap
import mihon.feature.upcoming.components.calendar.CalendarDay
import mihon.feature.upcoming.components.calendar.CalendarGrid
import tachiyomi.presentation.core.components.BaseSettingsItem
import tachiyomi.presentation.core.components.SectionCard
import tachiyomi.presentation.core.components.SelectItem

/**
 * Restart lambda shared by several composables; [classId] selects which one is re-invoked
 * with the captured arguments.
 */
class NewsFeedCardsLambda10 : Function2<Composer, Int, Unit> {
  val classId: Int
  /**
   * The meaning of each slot depends on classId; for ids 4, 5 and 9, intArg holds a data value
   * rather than change flags.
   */
  val second: Any?
  val third: Any?
  val first: Any?
  val intArg: Int

  constructor(title: String, content: ComposableLambdaImpl, onClick: Function0<*>, changed: Int) {
    classId = 8
    first = title
    third = content
    second = onClick
    intArg = changed
  }

  /**
   * Generic form for any id; the other constructors fix ids 1, 2, 4, 5, 8 and 9, so ids 0, 3, 6
   * and 7 are reached only through this one.
   */
  constructor(first: Any?, second: Any?, function: Function<*>, intArg: Int, classId: Int) {
    this.classId = classId
    this.first = first
    this.second = second
    this.third = function
    this.intArg = intArg
  }

  constructor(item: TranslationItemDto, onClick: Function1<*, *>, modifier: Modifier, changed: Int) {
    classId = 2
    second = item
    third = onClick
    first = modifier
    intArg = changed
  }

  /**
   * For classId 4 the changed argument is dropped and intArg keeps value, which invoke passes to
   * SrSectionHeader next to a fixed flag of 1.
   */
  constructor(title: String, subtitle: String, onClick: Function0<*>, changed: Int, value: Int) {
    classId = 4
    first = title
    third = subtitle
    second = onClick
    intArg = value
  }

  constructor(text: String, onClick: Function0<*>, modifier: Modifier, changed: Int) {
    classId = 1
    third = text
    second = onClick
    first = modifier
    intArg = changed
  }

  /**
   * selectedIndex is kept in intArg and changed is dropped, so the matching branch passes a fixed
   * flag of 1 instead.
   */
  constructor(title: String, options: Array<Any?>, selectedIndex: Int, onSelect: Function1<*, *>, changed: Int) {
    classId = 9
    first = title
    second = options
    intArg = selectedIndex
    third = onSelect
  }

  constructor(date: LocalDate, events: Int, onClick: Function0<*>, modifier: Modifier, changed: Int) {
    classId = 5
    third = date
    intArg = events
    second = onClick
    first = modifier
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, changed: Int) {
    when (classId) {
      // Branches whose intArg holds flags pass intArg or 1, which sets the lowest bit before the
      // callee sees it; a stored 6 becomes 7.
      0 -> CardFrame(
        first as Modifier,
        second as () -> Unit,
        third as ComposableLambdaImpl,
        composer,
        Updater.updateChangedFlags(intArg or 1),
      )
      1 -> OutlineButton(
        third as String,
        second as () -> Unit,
        first as Modifier,
        composer,
        Updater.updateChangedFlags(intArg or 1),
      )
      2 -> FullReleaseCard(
        second as TranslationItemDto,
        third as (Any?) -> Unit,
        first as Modifier,
        composer,
        Updater.updateChangedFlags(intArg or 1),
      )
      3 -> TimelineItem(
        first as TranslationItemDto,
        second as TimelineStage,
        third as (Any?) -> Unit,
        composer,
        Updater.updateChangedFlags(intArg or 1),
      )
      4 -> SrSectionHeader(
        Updater.updateChangedFlags(1),
        intArg,
        composer,
        first as String,
        third as String,
        second as () -> Unit,
      )
      // Here intArg is the events count given to CalendarDay, not a flag set.
      5 -> {
        val date = third as LocalDate
        val onClick = second as () -> Unit
        val modifier = first as Modifier
        val updateChangedFlags = Updater.updateChangedFlags(1)
        CalendarDay(date, intArg, onClick, modifier, composer, updateChangedFlags)
      }
      6 -> CalendarGrid(
        first as YearMonth,
        second as PersistentMap<LocalDate, Int>,
        third as (Any?) -> Unit,
        composer,
        Updater.updateChangedFlags(intArg or 1),
      )
      7 -> SectionCard(
        first as LazyItemScopeImpl,
        second as Int?,
        third as ComposableLambdaImpl,
        composer,
        Updater.updateChangedFlags(intArg or 1),
      )
      8 -> BaseSettingsItem(
        first as String,
        third as ComposableLambdaImpl,
        second as () -> Unit,
        composer,
        Updater.updateChangedFlags(intArg or 1),
      )
      else -> {
        // Reached for classId 9 and for any id outside 0 to 8; the selected index comes from
        // intArg.
        val title = first as String
        val options = second as Array<Any?>
        val onSelect = third as (Any?) -> Unit
        val updateChangedFlags = Updater.updateChangedFlags(1)
        SelectItem(title, options, intArg, onSelect, composer, updateChangedFlags)
      }
    }
  }
}
