/*
 * Holds one modifier and renders one of eleven modifier-only composables from several packages as
 * a (Composer, Int) content body. classId, fixed at construction, selects the composable: 0–9 map
 * to the bodies in declaration order, and any other value, including a negative one, draws
 * VoteSkeleton. Each body discards the caller's changed mask and passes a flag value from
 * Updater.updateChangedFlags, and all of them receive the same modifier instance.
 */
package ir.garbenex.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import coil3.size.HomeToastHost

import eu.kanade.presentation.components.DownloadedOnlyModeBanner
import eu.kanade.presentation.components.IndexingDownloadBanner
import eu.kanade.presentation.manga.components.DotSeparatorText
import eu.kanade.presentation.more.settings.screen.data.StorageInfo

import ir.garbenex.auth.PendingActionHost
import ir.garbenex.subscription.DraftTag
import ir.garbenex.supporter.SupporterPill
import ir.garbenex.vote.ResultPendingCard
import ir.garbenex.vote.VoteSkeleton

/**
 * Composable body that renders one of several modifier-only composables, chosen by [classId].
 */
class HomePlaceholderLambda(private val modifier: Modifier, unused: Int, private val classId: Int) : Function2<Composer, Int, Unit> {
/**
 * All eleven lambdas are created with the instance, but since classId is private and immutable,
 * invoke only ever calls the selected one.
 */
private val offlinePlaceholder = { c: Composer, _: Int -> OfflinePlaceholder(modifier,c,Updater.updateChangedFlags(1)) }

private val downloadedOnlyModeBanner = { c: Composer, _: Int -> DownloadedOnlyModeBanner(modifier,c,Updater.updateChangedFlags(1)) }

private val indexingDownloadBanner = { c: Composer, _: Int -> IndexingDownloadBanner(modifier,c,Updater.updateChangedFlags(1)) }

/**
 * DotSeparatorText and StorageInfo get just the modifier here, like every other body in this
 * class, so any other settings they need must come from their own defaults.
 */
private val dotSeparatorText = { c: Composer, _: Int -> DotSeparatorText(modifier,c,Updater.updateChangedFlags(1)) }

private val storageInfo = { c: Composer, _: Int -> StorageInfo(modifier,c,Updater.updateChangedFlags(1)) }

private val pendingActionHost = { c: Composer, _: Int -> PendingActionHost(modifier,c,Updater.updateChangedFlags(1)) }

private val homeToastHost = { c: Composer, _: Int -> HomeToastHost(modifier,c,Updater.updateChangedFlags(1)) }

private val draftTag = { c: Composer, _: Int -> DraftTag(modifier,c,Updater.updateChangedFlags(1)) }

private val supporterPill = { c: Composer, _: Int -> SupporterPill(modifier,c,Updater.updateChangedFlags(1)) }

private val resultPendingCard = { c: Composer, _: Int -> ResultPendingCard(modifier,c,Updater.updateChangedFlags(1)) }

private val voteSkeleton = { c: Composer, _: Int -> VoteSkeleton(modifier,c,Updater.updateChangedFlags(1)) }
/**
 * The changed argument is forwarded to the chosen lambda only to be discarded there.
 */
override fun invoke(composer: Composer, changed: Int): Unit = when(classId){
    0->offlinePlaceholder(composer,changed)
    1->downloadedOnlyModeBanner(composer,changed)
    2->indexingDownloadBanner(composer,changed)
    3->dotSeparatorText(composer,changed)
    4->storageInfo(composer,changed)
    5->pendingActionHost(composer,changed)
    6->homeToastHost(composer,changed)
    7->draftTag(composer,changed)
    8->supporterPill(composer,changed)
    9->resultPendingCard(composer,changed)
    else->voteSkeleton(composer,changed)}
}
