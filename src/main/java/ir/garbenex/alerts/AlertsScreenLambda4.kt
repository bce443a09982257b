/*
 * Bundles many Compose callbacks into one class that takes a composer and a second argument and
 * picks its work by variant. Most variants cast the receiver to a specific screen or tab and
 * recompose its Content, passing changedOrIndex with the low bit set through updateChangedFlags.
 * Variants 1 to 3 instead render one item of a lazy list, lazy grid or pager. For those,
 * changedOrIndex is the global item index, the second argument is the changed-flags integer, and
 * the item's content lambda is looked up in the provider's interval list. Every variant returns
 * Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.alerts

import androidx.compose.foundation.lazy.LazyListInterval
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridInterval
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.foundation.pager.PagerIntervalContent
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import com.hippo.unifile.Contracts
import com.mohamedrejeb.richeditor.model.RichTextState
import eu.kanade.presentation.more.settings.screen.SettingsMainScreen
import eu.kanade.presentation.more.settings.screen.SettingsSearchScreen
import eu.kanade.presentation.more.settings.screen.about.AboutScreen
import eu.kanade.presentation.more.settings.screen.about.OpenSourceLibraryLicenseScreen
import eu.kanade.presentation.more.settings.screen.about.OpenSourceLicensesScreen
import eu.kanade.presentation.more.settings.screen.advanced.ClearDatabaseScreen
import eu.kanade.presentation.more.settings.screen.debug.DebugInfoScreen
import eu.kanade.presentation.more.settings.screen.debug.WorkerInfoScreen
import eu.kanade.tachiyomi.ui.browse.BrowseTab
import eu.kanade.tachiyomi.ui.browse.source.SourcesScreen
import eu.kanade.tachiyomi.ui.deeplink.DeepLinkScreen
import eu.kanade.tachiyomi.ui.download.DownloadQueueScreen
import eu.kanade.tachiyomi.ui.history.HistoryTab
import eu.kanade.tachiyomi.ui.home.HomeScreen
import eu.kanade.tachiyomi.ui.home.HomeTab
import eu.kanade.tachiyomi.ui.home.NewsTab
import eu.kanade.tachiyomi.ui.library.LibraryTab
import eu.kanade.tachiyomi.ui.manga.notes.MangaNotesScreen
import eu.kanade.tachiyomi.ui.more.MoreTab
import eu.kanade.tachiyomi.ui.setting.SettingsScreen
import eu.kanade.tachiyomi.ui.stats.StatsScreen
import eu.kanade.tachiyomi.ui.updates.UpdatesScreen
import eu.kanade.tachiyomi.ui.updates.UpdatesTab
import ir.garbenex.auth.AuthFlowScreen

/**
 * Shared recomposition callback. [variant] selects the target held in [receiver];
 * [changedOrIndex] carries the changed flags, or the item index for the lazy item providers.
 */
class AlertsScreenLambda4(
    val receiver: Any,
    val changedOrIndex: Int,
    val variant: Int,
) : (Any?, Any?) -> Any? {

    /**
     * The receiver's runtime type must match the variant, since each branch casts it with as and a
     * mismatch throws ClassCastException; the composer must likewise be a Composer, or a
     * GapComposer for the item variants.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (variant) {
            // Screen branches like this one read only the composer argument; their flags come from
            // changedOrIndex with bit 0 forced on, so a stored 4, for example, is passed on as
            // updateChangedFlags(5).
            0 -> {
                (receiver as AlertsScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            // Lazy list item: here changedOrIndex is the global index of the item to draw within
            // the whole list, not a flags value.
            1 -> {
                val impl = receiver as LazyListItemProviderImpl
                val flags = changed as Int
                val gapComposer = composer as GapComposer
                // shouldExecute decides from whether the low two bits of flags differ from 2, and
                // from bit 0; when it returns false the composer may skip, so the item body is not
                // run and skipToGroupEnd closes the group instead.
                if (gapComposer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // intervals.get returns the interval whose range contains the global index, so
                    // items added by separate item or items calls are found by one lookup.
                    val interval = impl.intervalContent.intervals.get(changedOrIndex)
                    // The item lambda expects an index local to its interval: with an interval
                    // starting at 40 and a global index of 43, the lambda gets 3.
                    val index = changedOrIndex - interval.startIndex
                    (interval.value as LazyListInterval).item.invoke(impl.itemScope, index, gapComposer, 0)
                } else {
                    // Skipping keeps the composer's group structure intact while leaving the
                    // previously composed item content in place.
                    gapComposer.skipToGroupEnd()
                }
            }
            // Lazy grid item, resolved like the list case, except that it passes the shared
            // LazyGridItemScopeImpl object rather than a scope held by the provider.
            2 -> {
                val impl = receiver as LazyGridItemProviderImpl
                val flags = changed as Int
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val interval = impl.intervalContent.intervals.get(changedOrIndex)
                    val index = changedOrIndex - interval.startIndex
                    val item = (interval.value as LazyGridInterval).item
                    item.invoke(LazyGridItemScopeImpl, index, gapComposer, 6)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            // Pager page, resolved like the list case against the provider's interval content,
            // with the shared PagerScopeImpl as scope.
            3 -> {
                val provider = receiver as PagerLazyLayoutItemProvider
                val flags = changed as Int
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val interval = provider.intervalContent.intervals.get(changedOrIndex)
                    val index = changedOrIndex - interval.startIndex
                    val item = (interval.value as PagerIntervalContent).item
                    item.invoke(PagerScopeImpl, index, gapComposer, 0)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            // Recomposes the clipboard event effect for a rich text editor state, forwarding the
            // same forced flags as the screen variants.
            4 -> {
                val richTextState = receiver as RichTextState
                Contracts.ClipboardEventEffect(richTextState, composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            // Variants 5 to 28 differ only in the screen or tab type cast from the receiver; each
            // recomposes that object's Content.
            5 -> {
                (receiver as SettingsMainScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            6 -> {
                (receiver as SettingsSearchScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            7 -> {
                (receiver as AboutScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            8 -> {
                (receiver as OpenSourceLibraryLicenseScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            9 -> {
                (receiver as OpenSourceLicensesScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            10 -> {
                (receiver as ClearDatabaseScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            11 -> {
                (receiver as DebugInfoScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            12 -> {
                (receiver as WorkerInfoScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            13 -> {
                (receiver as BrowseTab).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            14 -> {
                (receiver as SourcesScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            15 -> {
                (receiver as DeepLinkScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            16 -> {
                (receiver as DownloadQueueScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            17 -> {
                (receiver as HistoryTab).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            18 -> {
                (receiver as HomeScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            19 -> {
                (receiver as HomeTab).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            20 -> {
                (receiver as NewsTab).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            21 -> {
                (receiver as LibraryTab).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            22 -> {
                (receiver as MangaNotesScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            23 -> {
                (receiver as MoreTab).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            24 -> {
                (receiver as SettingsScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            25 -> {
                (receiver as StatsScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            26 -> {
                (receiver as UpdatesScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            27 -> {
                (receiver as UpdatesTab).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            // 28 is the last explicit variant; any other value, including negatives or numbers
            // above 28, falls through to the AuthFlowScreen branch.
            28 -> {
                (receiver as NotificationSettingsScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
            else -> {
                (receiver as AuthFlowScreen).Content(composer as Composer, Updater.updateChangedFlags(changedOrIndex or 1))
            }
        }
        // The function type returns Any?, so Unit is returned explicitly after whichever branch
        // ran.
        return Unit
    }
}
