package ir.garbenex.vote

/** One-shot results of the vote screen's actions, shown once each. */
sealed interface VoteEvent {
    data object Saved : VoteEvent

    data object SavedAfterSignIn : VoteEvent

    data object RoundClosed : VoteEvent

    data object SaveFailed : VoteEvent

    data class OverBudget(val budget: Int) : VoteEvent

    data object NeedsSignIn : VoteEvent
}
