/*
 * Holds one of many composable calls as a two-argument function that is invoked again with a
 * Composer and an Int of changed flags. The classId chosen at construction selects a branch, which
 * casts first and second to that call's arguments and uses third as its changed bits, its default
 * mask or its item index. The casts are unchecked until invoke runs, so fields whose runtime types
 * don't match the classId throw ClassCastException only then. Branches 5 and 13 read p2 and can
 * skip their work, while every other branch ignores p2 and always calls its composable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.vote

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.text.InlineChildren
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.Navigator

import eu.kanade.domain.ui.model.AppAccent
import eu.kanade.presentation.browse.components.SourceIcon
import eu.kanade.presentation.more.settings.screen.SettingsDataScreen
import eu.kanade.presentation.more.stats.StatsScreenContent
import eu.kanade.presentation.more.stats.StatsScreenState
import eu.kanade.presentation.more.stats.data.StatsData
import eu.kanade.presentation.more.stats.OverviewSection
import eu.kanade.presentation.more.stats.TitlesStats
import eu.kanade.presentation.more.stats.ChapterStats
import eu.kanade.presentation.reader.DialogContent as OrientationDialogContent
import eu.kanade.presentation.reader.DialogContent as ReadingModeDialogContent
import eu.kanade.presentation.theme.TachiyomiTheme
import eu.kanade.presentation.util.DefaultNavigatorScreenTransition
import eu.kanade.tachiyomi.ui.reader.setting.ReaderOrientation
import eu.kanade.tachiyomi.ui.reader.setting.ReadingMode
import eu.kanade.tachiyomi.R

import ir.garbenex.home.WhiteCta
import ir.garbenex.subscription.PrimaryButton
import ir.garbenex.translation.BrowseStatus
import ir.garbenex.translation.BrowseStatusChips
import ir.garbenex.translation.JustFinishedCard
import ir.garbenex.translation.NowTranslatingState
import ir.garbenex.translation.TranslationItemDto

import kotlin.math.abs

import tachiyomi.domain.source.model.Source
import tachiyomi.presentation.core.components.WheelPickerDefaults
import tachiyomi.presentation.core.i18n.pluralStringResource
import tachiyomi.presentation.core.i18n.stringResource

// Several composable lambda bodies sharing one class; classId picks the body to run.
class VoteResultsLambda9(
    val first: Any?,
    val second: Any?,
    val third: Int,
    val classId: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Sets up branch 13, which reads days from first and interval from third; function lands in
     * second and state is not kept.
     */
    constructor(
        days: Int?,
        interval: Int,
        function: Function1<*, *>,
        state: ParcelableSnapshotMutableIntState
    ) : this(days, function, interval, 13)

    /**
     * Drops the leading Int and keeps the other four arguments in their usual order.
     */
    constructor(discarded: Int, first: Any?, second: Any?, third: Int, classId: Int) :
        this(first, second, third, classId)

    /**
     * Reorders the item arguments so the provider is first, the key is second and the index is
     * third, then drops the Int before classId.
     */
    constructor(provider: LazyLayoutItemProvider, index: Int, key: Any?, discarded: Int, classId: Int) :
        this(provider, key, index, classId)

    /**
     * Sets up branch 2, which reads the draw block from first, the modifier from second and the
     * changed bits from third.
     */
    constructor(modifier: Modifier, function: Function1<*, *>, changed: Int) :
        this(function, modifier, changed, 2)

    /**
     * Sets up branch 5 with a fixed classId and the same reordering as the provider constructor
     * above, so index ends up in third.
     */
    constructor(index: Int, provider: LazyLayoutItemProvider, key: Any?) :
        this(provider, key, index, 5)

    /**
     * Every branch casts p1 to Composer and returns Unit, so callers can't tell the branches apart
     * by the result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.classId) {
            0 -> {
                val dto = this.first as TranslationItemDto
                val modifier = this.second as Modifier
                // ORing 1 into the stored bits before updateChangedFlags means the low bit is
                // always set on the flags passed to the card, whatever third was.
                CurrentProgressCard(dto, modifier, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            1 -> {
                val animateTo = this.first as Transition<Any?>
                // Asks the stored transition to animate toward the target state held in second.
                animateTo.animateTo(this.second, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            2 -> {
                val function = this.first as Function1<DrawScope, Unit>
                val modifier = this.second as Modifier
                Canvas(modifier, function, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            3 -> {
                val impl = this.first as LazyListItemProviderImpl
                // Here third is the item index and second is its key; the changed flags are a
                // constant 1, so third's bits are not used.
                impl.Item(this.third, this.second as Any, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            4 -> {
                val impl = this.first as LazyGridItemProviderImpl
                impl.Item(this.third, this.second as Any, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            5 -> {
                val provider = this.first as LazyLayoutItemProvider
                val composer = p1 as Composer
                val changed = p2 as Int
                // The call is skipped only when the low two bits of changed equal 2 and the force
                // bit is clear. For example, changed = 2 or 6 gives false with force 0, so the
                // composer may skip, while changed = 0, 1 or 3 makes the first argument true.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The item is called with changed flags of 0 rather than flags derived from
                    // p2.
                    provider.Item(this.third, this.second as Any, composer, 0)
                } else {
                    // Skipping jumps to the end of the current group and keeps the content that
                    // was emitted last time.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val provider = this.first as PagerLazyLayoutItemProvider
                // Works like the list and grid branches, with third as the page index and second
                // as the key.
                provider.Item(this.third, this.second as Any, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            7 -> {
                val string = this.first as AnnotatedString
                val placeholders = this.second as List<AnnotatedString.Range<@Composable (String) -> Unit>>
                // Renders the inline content ranges of second against the annotated text in first.
                InlineChildren(string, placeholders, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            8 -> {
                val style = this.first as TextStyle
                // The content lambda in second runs with first as the current text style.
                ProvideTextStyle(
                    style,
                    this.second as @Composable () -> Unit,
                    p1 as Composer,
                    updateChangedFlags(this.third or 1)
                )
                return Unit
            }
            9 -> {
                val value = this.first as ProvidedValue<*>
                val function = this.second as @Composable () -> Unit
                // Provides a single composition-local value while the content in second runs.
                CompositionLocalProvider(value, function, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            10 -> {
                val values = this.first as Array<ProvidedValue<*>>
                val function = this.second as @Composable () -> Unit
                // Provides every value in the array at once to the content in second.
                CompositionLocalProvider(values, function, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            11 -> {
                val impl = this.first as ComposableLambdaImpl
                // Unlike the other branches, the 1 is ORed in after updateChangedFlags, so third
                // alone is updated and bit 0 is set on the result.
                impl.invoke(this.second, p1 as Composer, updateChangedFlags(this.third) or 1)
                return Unit
            }
            12 -> {
                val source = this.first as Source
                val modifier = this.second as Modifier
                SourceIcon(source, modifier, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            13 -> {
                val days = this.first as Int?
                val interval = this.third
                val composer = p1 as Composer
                val changed = p2 as Int
                // Uses the same skip check as branch 5, with the same worked values.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The days must be known and non-negative. For days = 3 and interval =
                        // 7 or -7 (an interval the reader set), the text gets the plural forms for
                        // 3 and 7 days; a null or negative days gives the fallback text.
                        if (days != null && days >= 0) {
                            Text(
                                text = stringResource(
                                    R.string.manga_interval_expected_update,
                                    pluralStringResource(R.plurals.day, days, days),
                                    pluralStringResource(R.plurals.day, abs(interval), abs(interval)),
                                ),
                            )
                        } else {
                            Text(text = stringResource(R.string.manga_interval_expected_update_null))
                        }
                        // The 8 dp spacer follows the text on both paths, so the gap stays the
                        // same whether the fallback is shown or not.
                        Spacer(Modifier.height(8.dp))
                    }
                } else {
                    // When skipped, the column and its texts from the last composition are kept.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val screen = this.first as SettingsDataScreen
                val scope = this.second as RowScope
                // Calls the screen's app-bar action inside the row scope kept in second.
                screen.AppBarAction(scope, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            15 -> {
                val impl = this.first as LazyItemScopeImpl
                val overview = this.second as StatsData.Overview
                // The overview section is an extension on the lazy item scope, so first is its
                // receiver and second is its data.
                impl.OverviewSection(overview, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            16 -> {
                val success = this.first as StatsScreenState.Success
                val padding = this.second as PaddingValues
                // Lays out the success state's content inside the padding held in second.
                success.StatsScreenContent(padding, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            17 -> {
                val impl = this.first as LazyItemScopeImpl
                val titles = this.second as StatsData.Titles
                impl.TitlesStats(titles, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            18 -> {
                val impl = this.first as LazyItemScopeImpl
                val chapters = this.second as StatsData.Chapters
                impl.ChapterStats(chapters, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            19 -> {
                val orientation = this.first as ReaderOrientation
                val function = this.second as Function1<*, *>
                // The reader's DialogContent is imported under two aliases, and the receiver type
                // here, an orientation, picks the overload.
                orientation.OrientationDialogContent(function, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            20 -> {
                val mode = this.first as ReadingMode
                val function = this.second as Function1<*, *>
                // Same function name as branch 19, resolved by the reading-mode receiver instead.
                mode.ReadingModeDialogContent(function, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            // Here third is the default-argument mask, and the changed value is the fixed constant
            // 3073 passed through updateChangedFlags rather than bits derived from third.
            21 -> {
                val accent = this.first as AppAccent
                val content = this.second as ComposableLambdaImpl
                // third holds the default-argument mask here
                TachiyomiTheme(accent, content, p1 as Composer, updateChangedFlags(3073), this.third)
                return Unit
            }
            22 -> {
                val navigator = this.first as Navigator
                val modifier = this.second as Modifier
                // Like branch 21, this passes constant changed flags, 9, and uses third as the
                // default-argument mask.
                navigator.DefaultNavigatorScreenTransition(modifier, p1 as Composer, updateChangedFlags(9), this.third)
                return Unit
            }
            23 -> {
                // The click handler comes from first and the button content from second.
                WhiteCta(
                    this.first as Function0<Unit>,
                    this.second as ComposableLambdaImpl,
                    p1 as Composer,
                    updateChangedFlags(this.third or 1)
                )
                return Unit
            }
            24 -> {
                val text = this.first as String
                // The label text is first and the click handler is second.
                PrimaryButton(text, this.second as Function0<Unit>, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            25 -> {
                val status = this.first as BrowseStatus
                val function = this.second as Function1<*, *>
                // The selected status is first, and the callback that gets a chip choice is
                // second.
                BrowseStatusChips(status, function, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            26 -> {
                val finished = this.first as NowTranslatingState.JustFinished
                val function = this.second as Function1<*, *>
                // Shows the card for a state that has just finished, with the callback from
                // second.
                JustFinishedCard(finished, function, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
            else -> {
                // Any classId outside 0 to 26, negatives included, lands here and casts first to
                // the wheel-picker defaults.
                val pickerDefaults = this.first as WheelPickerDefaults
                pickerDefaults.Item(this.second as String, p1 as Composer, updateChangedFlags(this.third or 1))
                return Unit
            }
        }
    }
}
