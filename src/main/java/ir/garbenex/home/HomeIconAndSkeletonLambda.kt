/*
 * Bundles parameterless composable bodies from several screens (icons, skeletons, banners and a
 * placeholder text) and two non-composable helpers behind one Function2, and classId, fixed at
 * construction, chooses the body each invoke runs. invoke casts its untyped arguments per branch.
 * Ids 0–28 except 3 expect a Composer and an Int, id 3 expects an Int and an ArticleBlock, and any
 * other id expects an Int and a String, so a mismatched pair throws ClassCastException. Icon and
 * placeholder-text bodies ask the composer whether the group must run and otherwise skip it, while
 * skeleton, banner and line bodies always call through with a recomputed flag value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import _COROUTINE.arrowBack

import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.material.icons.outlined.share
import androidx.compose.material.icons.outlined.`public`
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon_ww6aTOc_2
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collection.ScopeMap
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.glance.text.getSp

import eu.kanade.tachiyomi.R

import ir.garbenex.news.ArticleBlock
import ir.garbenex.news.FeaturedSkeleton
import ir.garbenex.news.OfflineBanner
import ir.garbenex.news.RowSkeleton
import ir.garbenex.news.SearchRowSkeleton
import ir.garbenex.subscription.HonestAdLine
import ir.garbenex.subscription.NoAutoRenewLine
import ir.garbenex.supporter.EarlyDaysHeader
import ir.garbenex.supporter.YourSlot
import ir.garbenex.translation.EmptyLine
import ir.garbenex.ui.devices.Divider
import ir.garbenex.ui.devices.InfoBanner
import ir.garbenex.ui.profile.BetaBanner

import org.koin.core.instance.NoClass

import tachiyomi.presentation.core.i18n.stringResource

/**
 * Capture-free bodies for icons, skeletons and key functions, chosen by [classId].
 * Icon bodies only draw when the composer says the group must execute; otherwise they skip it.
 */
class HomeIconAndSkeletonLambda(private val classId: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded, so both constructors select the body by classId alone.
     */
    constructor(unused: Int, classId: Int) : this(classId)

    /**
     * The caller's changed mask is ignored, and SkeletonHeader receives the value
     * Updater.updateChangedFlags returns for the constant passed in. The later skeleton, banner
     * and line bodies follow the same pattern with their own constants.
     */
    private val skeletonHeader = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(7)
        SkeletonHeader(composer, changed)
    }

    /**
     * shouldExecute gets two values derived from changed: whether its low two bits differ from 2,
     * and its lowest bit. For changed = 6, 6 and 3 is 2, so it gets false and 0, while for changed
     * = 1 it gets true and 1. When it returns false, the icon is not drawn and the group is
     * skipped instead.
     */
    private val homeSearchIcon = { composer: Composer, changed: Int ->
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // The content description is resolved through stringResource with this same composer,
            // so it is read while the group composes, and the remaining arguments are passed
            // through as given.
            Icon_ww6aTOc_2(
                ScopeMap.getSearch(),
                stringResource(gapComposer, R.string.home_c_search_cd),
                null,
                0L,
                gapComposer,
                0,
                12,
            )
        } else {
            // The skipped branch still advances the composer past this group, so no icon call is
            // made and the group's earlier content is kept.
            gapComposer.skipToGroupEnd()
        }
    }

    /**
     * As with the skeleton header, FollowedHint is called with a recomputed flag regardless of the
     * changed value passed to invoke.
     */
    private val followedHint = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(1)
        FollowedHint(composer, changed)
    }

    /**
     * Builds the item key for a list of article blocks from the index alone, so index 4 gives
     * "block-4" whatever the block holds.
     */
    private val articleBlockKey = { index: Int, _: ArticleBlock -> "block-${index}" }

    /**
     * Uses the same skip check as the search icon and draws the arrowBack glyph labelled with
     * news_article_back.
     */
    private val articleBackIcon = { composer: Composer, changed: Int ->
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
            Icon_ww6aTOc_2(
                arrowBack,
                stringResource(gapComposer, R.string.news_article_back),
                null,
                0L,
                gapComposer,
                0,
                12,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    /**
     * Uses the same skip check and draws the share glyph labelled with news_share.
     */
    private val articleShareIcon = { composer: Composer, changed: Int ->
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
            Icon_ww6aTOc_2(
                share,
                stringResource(gapComposer, R.string.news_share),
                null,
                0L,
                gapComposer,
                0,
                12,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    /**
     * Its body is identical to articleBackIcon but is reached through id 6 instead of 4, so either
     * id draws the same labelled back arrow.
     */
    private val articleBarBackIcon = { composer: Composer, changed: Int ->
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
            Icon_ww6aTOc_2(
                arrowBack,
                stringResource(gapComposer, R.string.news_article_back),
                null,
                0L,
                gapComposer,
                0,
                12,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    /**
     * The three skeleton bodies below differ only in which skeleton composable they call; each
     * ignores changed and captures no state.
     */
    private val searchRowSkeleton = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(1)
        SearchRowSkeleton(composer, changed)
    }

    private val featuredSkeleton = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(1)
        FeaturedSkeleton(composer, changed)
    }

    private val rowSkeleton = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(1)
        RowSkeleton(composer, changed)
    }

    /**
     * Calls the OfflineBanner imported from the news package, which here takes only the composer
     * and a flag value.
     */
    private val newsOfflineBanner = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(1)
        OfflineBanner(composer, changed)
    }

    /**
     * Passes null as the description, so unlike the labelled icons above, this close glyph has no
     * description text; its trailing Ints differ from theirs and are passed as given.
     */
    private val closeIcon = { composer: Composer, changed: Int ->
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
            Icon_ww6aTOc_2(
                ChangeList.getClose(),
                null,
                null,
                0L,
                gapComposer,
                48,
                12,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    /**
     * Works like the close icon but uses the arrow from NoClass.getArrowBack(), again with no
     * description.
     */
    private val arrowBackIcon = { composer: Composer, changed: Int ->
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
            Icon_ww6aTOc_2(
                NoClass.getArrowBack(),
                null,
                null,
                0L,
                gapComposer,
                48,
                12,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    /**
     * Draws an unlabelled back arrow tinted with Color.White instead of the 0L the icons above
     * pass.
     */
    private val whiteArrowBackIcon = { composer: Composer, changed: Int ->
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
            Icon_ww6aTOc_2(
                NoClass.getArrowBack(),
                null,
                null,
                Color.White,
                gapComposer,
                3120,
                4,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    /**
     * The subscription lines, supporter slot and header, and empty line bodies below take no
     * arguments besides the composer and a flag.
     */
    private val noAutoRenewLine = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(1)
        NoAutoRenewLine(composer, changed)
    }

    private val honestAdLine = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(1)
        HonestAdLine(composer, changed)
    }

    private val yourSlot = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(1)
        YourSlot(composer, changed)
    }

    private val earlyDaysHeader = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(1)
        EarlyDaysHeader(composer, changed)
    }

    private val emptyLine = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(1)
        EmptyLine(composer, changed)
    }

    // Draws nothing; only skips the group when it need not execute.
    private val emptyContent = { composer: Composer, changed: Int ->
        val gapComposer = composer as GapComposer
        if (!gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
            gapComposer.skipToGroupEnd()
        }
    }

    /**
     * InfoBanner and Divider, from the devices package, are called the same way as the skeletons.
     */
    private val infoBanner = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(1)
        InfoBanner(composer, changed)
    }

    private val divider = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(1)
        Divider(composer, changed)
    }

    /**
     * Draws a white back arrow labelled with action_webview_back; surfaceBackIcon uses the same
     * label but takes its tint from the theme.
     */
    private val webViewBackIcon = { composer: Composer, changed: Int ->
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
            Icon_ww6aTOc_2(
                arrowBack,
                stringResource(gapComposer, R.string.action_webview_back),
                null,
                Color.White,
                gapComposer,
                3072,
                4,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    /**
     * Draws the `public` glyph in white, labelled with garbenex_webview.
     */
    private val webViewIcon = { composer: Composer, changed: Int ->
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
            Icon_ww6aTOc_2(
                `public`,
                stringResource(gapComposer, R.string.garbenex_webview),
                null,
                Color.White,
                gapComposer,
                3072,
                4,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    /**
     * Draws the glyph from ScopeMap.getMoreVert() in white, labelled with manga_info_expand.
     */
    private val moreIcon = { composer: Composer, changed: Int ->
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
            Icon_ww6aTOc_2(
                ScopeMap.getMoreVert(),
                stringResource(gapComposer, R.string.manga_info_expand),
                null,
                Color.White,
                gapComposer,
                3072,
                4,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    private val betaBanner = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(1)
        BetaBanner(composer, changed)
    }

    /**
     * The tint is read from LocalColorScheme while the group runs, so it follows whatever colour
     * scheme is provided above this body rather than a fixed colour like the white icons.
     */
    private val surfaceBackIcon = { composer: Composer, changed: Int ->
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
            Icon_ww6aTOc_2(
                arrowBack,
                stringResource(gapComposer, R.string.action_webview_back),
                null,
                (gapComposer.consume(LocalColorScheme) as ColorScheme).onSurface,
                gapComposer,
                0,
                4,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    /**
     * It is skipped like the icons; when it runs, it draws garbenex_search_placeholder at 14 sp in
     * the current scheme's onSurfaceVariant colour.
     */
    private val searchPlaceholder = { composer: Composer, changed: Int ->
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val text = stringResource(gapComposer, R.string.garbenex_search_placeholder)
            val fontSize = getSp(14)
            // Apart from text, colour and font size, every optional argument is null, 0 or false,
            // and the three trailing Ints are passed as given.
            Text_Nvy7gAk(
                text,
                null,
                (gapComposer.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant,
                fontSize,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                gapComposer,
                24576,
                0,
                262122,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    /**
     * Reuses the close glyph with the action_delete label, shrunk to 16 by a size modifier and
     * tinted with the scheme's onSurfaceVariant.
     */
    private val deleteIcon = { composer: Composer, changed: Int ->
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
            Icon_ww6aTOc_2(
                ChangeList.getClose(),
                stringResource(gapComposer, R.string.action_delete),
                size_3ABfNKs(Modifier, 16.0f),
                (gapComposer.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant,
                gapComposer,
                384,
                0,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    /**
     * Returns the string and ignores the index, so (2, "abc") yields "abc"; it is reached only for
     * ids outside 0–28.
     */
    private val passThroughText = { _: Int, text: String -> text }

    /**
     * Composable branches return Unit as Any?, while id 3 and the fallback return a String. The
     * casts run before any body, so wrong argument types fail here.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when(classId){
    0->skeletonHeader(first as Composer,(second as Int))
    1->homeSearchIcon(first as Composer,(second as Int))
    2->followedHint(first as Composer,(second as Int))
    // This is the only id in 0–28 that expects an Int and an ArticleBlock rather than a Composer
    // and an Int.
    3->articleBlockKey(first as Int,second as ArticleBlock)
    4->articleBackIcon(first as Composer,(second as Int))
    5->articleShareIcon(first as Composer,(second as Int))
    6->articleBarBackIcon(first as Composer,(second as Int))
    7->searchRowSkeleton(first as Composer,(second as Int))
    8->featuredSkeleton(first as Composer,(second as Int))
    9->rowSkeleton(first as Composer,(second as Int))
    10->newsOfflineBanner(first as Composer,(second as Int))
    11->closeIcon(first as Composer,(second as Int))
    12->arrowBackIcon(first as Composer,(second as Int))
    13->whiteArrowBackIcon(first as Composer,(second as Int))
    14->noAutoRenewLine(first as Composer,(second as Int))
    15->honestAdLine(first as Composer,(second as Int))
    16->yourSlot(first as Composer,(second as Int))
    17->earlyDaysHeader(first as Composer,(second as Int))
    18->emptyLine(first as Composer,(second as Int))
    19->emptyContent(first as Composer,(second as Int))
    20->infoBanner(first as Composer,(second as Int))
    21->divider(first as Composer,(second as Int))
    22->webViewBackIcon(first as Composer,(second as Int))
    23->webViewIcon(first as Composer,(second as Int))
    24->moreIcon(first as Composer,(second as Int))
    25->betaBanner(first as Composer,(second as Int))
    26->surfaceBackIcon(first as Composer,(second as Int))
    27->searchPlaceholder(first as Composer,(second as Int))
    // 28 is the last composable id; 29, any higher value and any negative value fall through to
    // the string helper.
    28->deleteIcon(first as Composer,(second as Int))
    else->passThroughText(first as Int,second as String)
 }
}
