/*
 * Holds everything the home screen shows and derives its layout decisions from it. startersSplit
 * turns the first for-you row into at most six distinct starter titles and passes the other rows
 * through unchanged. communityPlan reads the translations and round modules only when they are
 * Ready. It picks a now-translating state, then either merges it with a vote part while a round is
 * open or stacks two mini states. communitySlot reduces the module load states and that plan to
 * one Slot; it recomputes the plan, so give both calls the same now.
 */
package ir.garbenex.home

import ir.garbenex.alerts.TeamNoteDto
import ir.garbenex.onboarding.GenrePick
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.source.backend.BackendMangaList
import ir.garbenex.source.backend.ForYouRowDto
import ir.garbenex.supporter.SupporterWallDto
import ir.garbenex.translation.NowTranslatingState
import ir.garbenex.translation.TranslationsDto
import ir.garbenex.vote.RoundDto
import ir.garbenex.vote.VoteMiniState

import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime

data class HomeState(
    val firstName: String,
    val isGuest: Boolean,
    val isSupporter: Boolean,
    val online: Boolean,
    val continueItems: List<ContinueItem>,
    val hasFollowed: Boolean,
    val startedBackendIds: Set<Long>,
    val followed: Module<List<FollowedRow>>,
    val translations: Module<TranslationsDto>,
    val round: Module<RoundDto?>,
    val teamNote: Module<TeamNoteDto?>,
    val news: Module<List<ArticleDto>>,
    val fresh: Module<List<BackendMangaList>>,
    val wall: Module<SupporterWallDto>,
    /**
     * The first row is the personalized list; the rest are further genre rows.
     */
    val forYou: List<ForYouRowDto>,
    val picks: List<GenrePick>,
    val downloaded: List<DownloadedItem>,
    val guestCardShown: Boolean,
    /** full-release ids already opened; their lead is not shown again */
    val openedFullReleases: Set<Long>,
) {

    /** Splits the first for-you row into up to six distinct starters; the other rows are returned as they are. */
    fun startersSplit(): StarterSplit {
        // With no rows there is nothing to split, and the rest list is empty as well.
        val persona = forYou.firstOrNull() ?: return StarterSplit(emptyList(), emptyList())
        // drop duplicate ids, keeping the first occurrence
        val manga = persona.manga.distinctBy { it.id }
        // Example: a first row with ids 5, 5, 7 gives starters 5 and 7; rest holds every row after
        // the first, untouched.
        return StarterSplit(
            starters = manga.take(6),
            rest = forYou.drop(1),
        )
    }

    /**
     * The community slot's content: while a round is open, the now-translating
     * part and the vote part are merged into one body; otherwise the
     * now-translating state and the vote mini state are stacked. A full release
     * that was not opened yet is returned alongside. Null when there is nothing
     * to show.
     */
    fun communityPlan(now: Instant): CommunityPlan? {
        // Loading or Failed modules count as absent here; the local round hides the property, so
        // `this.round` is used later to reach the Module.
        val translating = (translations as? Module.Ready)?.value
        val round = (round as? Module.Ready)?.value
        // True only for someone with nothing to continue and nothing followed; it selects the PLAY
        // trailing in the merged body.
        val polling = continueItems.isEmpty() && !hasFollowed
        // A full release whose id is already in openedFullReleases is dropped, so its lead is not
        // shown twice.
        val openFullRelease = translating?.fullRelease
            ?.takeUnless { it.id in openedFullReleases }
        val activeState = translating?.let { dto ->
            val justFinished = dto.justFinished
            val finishedAt = justFinished?.item?.completedAt
                ?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }
            // toHours truncates: a finish 47.9 hours ago is recent, one 48 hours ago is not; a
            // completedAt after now gives a negative duration and counts as recent.
            val recent = finishedAt != null &&
                Duration.between(finishedAt, now).toHours() < 48
            // A recent finish wins over active items; with three or more active items only the
            // first two are kept.
            when {
                justFinished != null && recent -> NowTranslatingState.JustFinished(justFinished.item, justFinished.next)
                dto.active.size == 1 -> NowTranslatingState.One(dto.active.first())
                dto.active.size >= 2 -> NowTranslatingState.Two(dto.active.take(2))
                else -> NowTranslatingState.NothingActive
            }
        }
        val firstTitle = translating?.active?.firstOrNull()?.title
        val signedOut = isGuest
        // Only the exact state "open" gives the merged layout; every other state, or no ready
        // round, goes to the stacked branch.
        val body: CommunityBody? = if (round != null && round.state == "open") {
            // The guest check comes first, so a guest never gets PLAY even when polling is true.
            val trailing = when {
                signedOut -> NowTrailing.BELL
                polling -> NowTrailing.PLAY
                else -> NowTrailing.TODAY_CHIP
            }
            val votePart = when {
                signedOut -> `VotePart$Guest`(round)
                // Any positive total of allocated counts means the user voted; an empty allocation
                // sums to zero.
                round.myAllocation.sumOf { it.count } > 0 -> `VotePart$Voted`(round)
                else -> `VotePart$Open`(round)
            }
            val nowPart: NowPart? = when (val s = activeState) {
                is NowTranslatingState.One -> NowPart.One(s.item, trailing)
                is NowTranslatingState.Two -> NowPart.Two(s.items)
                is NowTranslatingState.JustFinished -> NowPart.Finished(s.item, s.next)
                // With nothing active, the merged body carries only its vote part.
                NowTranslatingState.NothingActive, null -> null
            }
            CommunityBody.Merged(nowPart, votePart)
        } else {
            val nowMini = activeState
                ?.takeUnless { it is NowTranslatingState.NothingActive }
            // The local round is null both when the module is not Ready and when it is Ready with
            // no round; only the Ready case gets a mini state.
            val pollMini: VoteMiniState? = if (this.round is Module.Ready) {
                when {
                    round == null || round.state == "between_rounds" -> VoteMiniState.BetweenRounds(firstTitle)
                    // Closed is checked before signedOut, so guests also see the winner.
                    round.state == "closed" -> VoteMiniState.Closed(
                        roundId = round.id,
                        winnerTitle = round.winner?.title,
                        winnerCoverUrl = round.winner?.coverUrl,
                        startsAfterTitle = round.winner?.startsAfterTitle,
                    )
                    // Only states other than between_rounds and closed reach the guest, voted and
                    // open choices.
                    signedOut -> VoteMiniState.Guest(budget = round.budget, closesAt = round.closesAt, roundId = round.id)
                    round.myAllocation.sumOf { it.count } > 0 -> VoteMiniState.Voted(round.id)
                    else -> VoteMiniState.Open(budget = round.budget, closesAt = round.closesAt, roundId = round.id)
                }
            } else {
                null
            }
            // A stacked body needs at least one of its two parts.
            if (nowMini == null && pollMini == null) null else CommunityBody.Stacked(nowMini, pollMini)
        }
        // Null only when there is neither an unopened full release nor a body.
        return if (openFullRelease != null || body != null) CommunityPlan(openFullRelease, body) else null
    }

    fun communitySlot(now: Instant): Slot = when {
        // Loading in either module wins; FAILED needs both modules failed, so one failure next to
        // one Ready module can still produce a plan.
        translations is Module.Loading || round is Module.Loading -> Slot.LOADING
        translations is Module.Failed && round is Module.Failed -> Slot.FAILED
        communityPlan(now) == null -> Slot.EMPTY
        else -> Slot.READY
    }
}
