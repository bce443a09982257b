/*
 * Holds the arguments of one of several composable calls that each take a single Boolean, so that
 * Compose can rerun the chosen call with a new Composer. Constructors set classId, the flag and
 * two untyped slots, first and second. invoke dispatches on classId, casts the slots to the types
 * its branch expects and passes a fixed change-flag constant per branch. The last branch does not
 * delegate: it draws the vote save bar inline, reading the screen state and remembering the save
 * and discard callbacks in the composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import eu.kanade.presentation.library.DeleteLibraryMangaDialog
import eu.kanade.presentation.util.Tab
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.home.HomeScreen
import ir.garbenex.alerts.OsPermission
import ir.garbenex.alerts.StatusCard
import ir.garbenex.onboarding.TranslationOfferCard
import ir.garbenex.reports.SentState
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.source.backend.ForYouRowDto
import ir.garbenex.supporter.WallEntryCard
import ir.garbenex.supporter.WallEntryDto
import ir.garbenex.translation.TranslationItemDto
import ir.garbenex.ui.home.ForYouRow
import ir.garbenex.ui.profile.ProfileActions
import ir.garbenex.ui.profile.ProfileModel
import ir.garbenex.ui.profile.QuickTiles
import ir.garbenex.update.VersionPill
import ir.garbenex.vote.VoteRoundScreenModel
import ir.garbenex.vote.VoteSaveBar
import java.io.Serializable
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Restart lambda shared by several composables that take one boolean; [classId] selects
 * which one is re-invoked with the captured arguments.
 */
class NewsFeedCardsLambda4 : Function2<Composer, Int, Unit> {
  val classId: Int
  val first: Any?
  val second: Any?
  val flag: Boolean

  /**
   * The only constructor with a fixed id, 12; that id and any id outside 0 to 11 reach the inline
   * save bar branch.
   */
  constructor(flag: Boolean, model: VoteRoundScreenModel, state: MutableState<*>) {
    classId = 12
    this.flag = flag
    first = model
    second = state
  }

  /**
   * The three generic constructors differ only in parameter order and types, and none of them
   * stores changed.
   */
  constructor(first: Any?, flag: Boolean, second: Any?, changed: Int, classId: Int) {
    this.classId = classId
    this.first = first
    this.flag = flag
    this.second = second
  }

  constructor(first: Serializable, second: Serializable, flag: Boolean, changed: Int, classId: Int) {
    this.classId = classId
    this.first = first
    this.second = second
    this.flag = flag
  }

  constructor(flag: Boolean, first: Any?, second: Any?, changed: Int, classId: Int) {
    this.classId = classId
    this.flag = flag
    this.first = first
    this.second = second
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, changed: Int) {
    when (classId) {
      // Each branch passes its own fixed constant to updateChangedFlags, so these flags do not
      // depend on the captured values.
      0 -> FeedItem(
        first as ArticleDto,
        flag,
        second as (Any?) -> Unit,
        composer,
        Updater.updateChangedFlags(49),
      )
      1 -> (first as ExposedDropdownMenuDefaults).TrailingIcon(
        flag,
        second as Modifier,
        composer,
        Updater.updateChangedFlags(385),
      )
      2 -> (first as SegmentedButtonDefaults).Icon(
        flag,
        second as Function2<Composer, Int, Unit>,
        composer,
        Updater.updateChangedFlags(3073),
      )
      3 -> DeleteLibraryMangaDialog(
        flag,
        first as () -> Unit,
        second as (Any?, Any?) -> Unit,
        composer,
        Updater.updateChangedFlags(1),
      )
      4 -> (first as HomeScreen).NavigationRailItem(
        second as Tab,
        flag,
        composer,
        Updater.updateChangedFlags(385),
      )
      5 -> StatusCard(
        first as OsPermission,
        flag,
        second as () -> Unit,
        composer,
        Updater.updateChangedFlags(1),
      )
      6 -> TranslationOfferCard(
        first as TranslationItemDto,
        flag,
        second as () -> Unit,
        composer,
        Updater.updateChangedFlags(1),
      )
      7 -> SentState(
        flag,
        first as () -> Unit,
        second as () -> Unit,
        composer,
        Updater.updateChangedFlags(7),
      )
      8 -> WallEntryCard(
        first as WallEntryDto,
        flag,
        second as Modifier,
        composer,
        Updater.updateChangedFlags(49),
      )
      9 -> ForYouRow(
        first as ForYouRowDto,
        flag,
        second as (Any?) -> Unit,
        composer,
        Updater.updateChangedFlags(9),
      )
      10 -> QuickTiles(
        flag,
        first as ProfileModel.Stats,
        second as ProfileActions,
        composer,
        Updater.updateChangedFlags(1),
      )
      11 -> VersionPill(
        first as String,
        second as String,
        flag,
        composer,
        Updater.updateChangedFlags(385),
      )
      else -> {
        val model = first as VoteRoundScreenModel
        val state = second as MutableState<*>
        // Low two bits equal to 2 mean no argument changed. changed 2 gives false and lets the
        // group be skipped, while 0 or 1 gives true; bit 0 is passed on separately.
        val parametersChanged = (changed and 3) != 2
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute(parametersChanged, changed and 1)) {
          // draft may be null; state.value is cast to VoteRoundScreenModel.State on each read, so
          // it must hold that type.
          val draft = (state.value as VoteRoundScreenModel.State).draft
          // The save bar is only shown while there are unsaved votes.
          if (flag && draft != null && draft.dirtyCount > 0) {
            // The two branches use distinct group keys, so switching between showing and hiding
            // the bar replaces the group instead of reusing its slots; each start is closed by
            // end.
            gapComposer.startReplaceGroup(1184279735)
            val dirtyCount = draft.dirtyCount
            val label = stringResource(
              gapComposer,
              if ((state.value as VoteRoundScreenModel.State).isGuest) {
                R.string.vote_guest_save
              } else {
                R.string.vote_save
              },
            )
            val saving = (state.value as VoteRoundScreenModel.State).saving
            // rememberedValue reads the next slot in order, so this save lookup must stay before
            // the discard lookup. A new model instance or an empty slot stores a fresh bound
            // reference; otherwise the stored one is reused.
            val saveChanged = gapComposer.changedInstance(model)
            var onSave = gapComposer.rememberedValue()
            val empty = Composer.Empty
            if (saveChanged || onSave === empty) {
              onSave = model::saveDraft
              gapComposer.updateRememberedValue(onSave)
            }
            val saveAction = onSave as () -> Unit
            val discardChanged = gapComposer.changedInstance(model)
            var onDiscard = gapComposer.rememberedValue()
            if (discardChanged || onDiscard === empty) {
              onDiscard = model::discardDraft
              gapComposer.updateRememberedValue(onDiscard)
            }
            // Called inside the replace group, so it must come before the matching end.
            VoteSaveBar(dirtyCount, label, saving, saveAction, onDiscard as () -> Unit, gapComposer, 0)
            gapComposer.end(false)
          } else {
            gapComposer.startReplaceGroup(1184653564)
            gapComposer.end(false)
          }
        } else {
          // Reached when shouldExecute returns false; the group keeps what the last composition
          // drew.
          gapComposer.skipToGroupEnd()
        }
      }
    }
  }
}
