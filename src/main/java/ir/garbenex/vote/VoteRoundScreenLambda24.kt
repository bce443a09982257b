/*
 * Chooses how one vote round is drawn from its state string and builds the grouped translation
 * queue shown when the round is neither open nor between rounds. RoundBody works out every derived
 * value first, then passes screen-model callbacks and navigator actions into the chosen body.
 * timelineGroups turns a TranslationsDto into ordered groups: translating, next, queued and done,
 * with an empty placeholder group for next in some cases.
 */
package ir.garbenex.vote

import android.content.Context
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import ir.garbenex.translation.TimelineGroup
import ir.garbenex.translation.TimelineStage
import ir.garbenex.translation.TranslationItemDto
import ir.garbenex.translation.TranslationTimeline
import ir.garbenex.translation.TranslationsDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Body of a single round, dispatched by state:
 *   - open        → [OpenRoundBody]
 *   - closed/done → [BetweenRoundsBody]
 *   - anything else → [TranslationTimeline]
 */
@Composable
internal fun RoundBody(
    roundDto: RoundDto?,
    state: VoteRoundScreenModel.State,
    screenModel: VoteRoundScreenModel,
    navigator: Navigator,
    scope: CoroutineScope,
    context: Context,
) {
    val translations = state.translations
    val allRows = timelineGroups(translations, roundDto)
    val firstActive = translations?.active?.firstOrNull()
    // Both values are null when translations is null or has no active items.
    val firstActiveTitle = translations?.active?.firstOrNull()?.title
    // A null roundDto gives 0 + 1 = 1, and round 4 gives 5.
    val startRoundNumber = (roundDto?.roundNumber ?: 0) + 1
    // Items with a null mangaSlug do nothing when clicked; otherwise the lookup runs in a
    // coroutine launched on scope.
    val onTimelineClick: (TranslationItemDto) -> Unit = { item ->
        item.mangaSlug?.let { slug ->
            scope.launch { openMangaBySlug(context, navigator, slug) }
        }
    }

    // A null roundDto has a null state, so it falls to the timeline branch.
    when (roundDto?.state) {
        "open" -> OpenRoundBody(
            state,
            screenModel::selectVote,
            screenModel::removeVote,
            { navigator.pop() },
            openCandidateManga(scope, context, navigator),
        )
        "closed", "done" -> BetweenRoundsBody(
            roundDto,
            firstActive,
            state.notifyOnOpen,
            { screenModel.toggleNotifyOnOpen(state.notifyOnOpen == true) },
            { screen: Screen -> navigator.push(screen) },
        )
        else -> TranslationTimeline(
            allRows,
            firstActiveTitle,
            startRoundNumber,
            onTimelineClick,
        )
    }
}

/** The translation queue's groups for [roundDto]'s state. */
internal fun timelineGroups(translations: TranslationsDto?, roundDto: RoundDto?): List<TimelineGroup> {
    // Rounds that are neither open nor closed get an empty "next" placeholder group
    val validSlots = roundDto?.state != "open" && roundDto?.state != "closed"
    // Null translations give no groups.
    return if (translations == null) emptyList()
        else buildList {
            if (translations.active.isNotEmpty())
                add(TimelineGroup(TimelineStage.TRANSLATING, translations.active, false))
            val nextItems = translations.timeline.filter { it.status == "next" }
            when {
                // Real next items win over the placeholder. For example, in state "done" with one
                // active item and no next items, the result is TRANSLATING followed by an empty
                // NEXT group flagged true.
                nextItems.isNotEmpty() ->
                    add(TimelineGroup(TimelineStage.NEXT, nextItems, false))
                validSlots && translations.active.isNotEmpty() ->
                    add(TimelineGroup(TimelineStage.NEXT, emptyList(), true))
            }
            // Statuses are matched exactly, so an item with any other status lands in no group;
            // each group keeps timeline order.
            translations.timeline.filter { it.status == "queued" }
                .takeIf { it.isNotEmpty() }
                ?.let { add(TimelineGroup(TimelineStage.QUEUED, it, false)) }
            translations.timeline.filter { it.status == "done" }
                .takeIf { it.isNotEmpty() }
                ?.let { add(TimelineGroup(TimelineStage.DONE, it, false)) }
        }
}
