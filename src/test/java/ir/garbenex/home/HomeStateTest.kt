package ir.garbenex.home

import ir.garbenex.translation.JustFinishedDto
import ir.garbenex.translation.NowTranslatingState
import ir.garbenex.translation.TranslationItemDto
import ir.garbenex.translation.TranslationsDto
import ir.garbenex.vote.AllocationDto
import ir.garbenex.vote.RoundDto
import ir.garbenex.vote.RoundWinnerDto
import ir.garbenex.vote.VoteMiniState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant

/** The rules by which the Home's community slot is laid out from the translations and the round. */
class HomeStateTest {
    /**
     * A fixed clock, so that "recent" is judged against the dates below.
     */
    private val now = Instant.parse("2025-05-10T12:00:00Z")
    private val active = TranslationItemDto(id = 1, title = "باغبان ماه", status = "translating")
    /**
     * Completed one day before now.
     */
    private val finished = TranslationItemDto(id = 2, title = "فانوس آهنین", status = "done", completedAt = "2025-05-09T12:00:00Z")
    private val release = TranslationItemDto(id = 3, title = "نامه‌ها", status = "done", source = "full_release")

    /**
     * Only translations, round, isGuest and opened vary. The other positional arguments are fixed
     * as loading, empty, true or false values.
     */
    private fun state(
        translations: Module<TranslationsDto>,
        round: Module<RoundDto?>,
        isGuest: Boolean = false,
        opened: Set<Long> = emptySet(),
    ) = HomeState(
        "", isGuest, false, true, emptyList(), true, emptySet(), Module.Loading, translations, round,
        Module.Loading, Module.Loading, Module.Loading, Module.Loading, emptyList(), emptyList(), emptyList(), false, opened,
    )

    @Test
    fun aRecentFinishLeadsAndAClosedRoundShowsItsWinner() {
        val feed = TranslationsDto(active = listOf(active), justFinished = JustFinishedDto(finished), fullRelease = release)
        val closed = RoundDto(state = "closed", id = 7, winner = RoundWinnerDto(71, "کوه‌های مه"))
        // At now, the finish is one day old and leads the slot; the closed round gives its
        // winner's title.
        val plan = state(Module.Ready(feed), Module.Ready(closed)).communityPlan(now)!!
        assertEquals(release, plan.fullRelease)
        val body = plan.body as CommunityBody.Stacked
        assertEquals(NowTranslatingState.JustFinished(finished, null), body.now)
        assertEquals("کوه‌های مه", (body.mini as VoteMiniState.Closed).winnerTitle)
        // Two days later the finish no longer leads; an opened full release is not offered again.
        val later = state(Module.Ready(feed), Module.Ready(null), opened = setOf(3)).communityPlan(now.plusSeconds(2 * 86_400))!!
        assertNull(later.fullRelease)
        // With a null round, the vote part names the active translation between rounds.
        assertEquals(CommunityBody.Stacked(NowTranslatingState.One(active), VoteMiniState.BetweenRounds("باغبان ماه")), later.body)
    }

    @Test
    fun anOpenRoundMergesWithTheTranslationByWhoIsVoting() {
        val feed = Module.Ready(TranslationsDto(active = listOf(active)))
        val open = RoundDto(id = 7)
        // A guest gets the bell next to the translation, while a member gets the today chip.
        val guest = state(feed, Module.Ready(open), isGuest = true).communityPlan(now)!!.body as CommunityBody.Merged
        assertEquals(NowPart.One(active, NowTrailing.BELL), guest.now)
        assertTrue(guest.vote is `VotePart$Guest`)
        val member = state(feed, Module.Ready(open)).communityPlan(now)!!.body as CommunityBody.Merged
        assertEquals(NowPart.One(active, NowTrailing.TODAY_CHIP), member.now)
        assertTrue(member.vote is `VotePart$Open`)
        // A non-empty myAllocation turns the open round's part into the voted one.
        val voted = state(feed, Module.Ready(open.copy(myAllocation = listOf(AllocationDto(71, 2))))).communityPlan(now)!!.body
        assertTrue((voted as CommunityBody.Merged).vote is `VotePart$Voted`)
    }

    @Test
    fun theSlotLoadsUntilBothAnswerAndFailsOnlyWhenBothFail() {
        // The slot stays loading while either source is still loading, even if the other has
        // failed.
        assertEquals(Slot.LOADING, state(Module.Failed, Module.Loading).communitySlot(now))
        assertEquals(Slot.FAILED, state(Module.Failed, Module.Failed).communitySlot(now))
        // A round answered as null counts as an answer, so the slot is ready even though
        // translations failed.
        assertEquals(Slot.READY, state(Module.Failed, Module.Ready(null)).communitySlot(now))
        // An empty translations feed with a failed round leaves the slot empty, not failed.
        assertEquals(Slot.EMPTY, state(Module.Ready(TranslationsDto()), Module.Failed).communitySlot(now))
    }
}
