/*
 * Defines a sealed set of five cases, so a when over VoteMiniState can be exhaustive without an
 * else branch.
 */
package ir.garbenex.vote

/**
 * State of the compact round-vote display.
 */
sealed interface VoteMiniState {
    data class Open(
        val roundId: Long,
        val budget: Int,
        val closesAt: String?,
    ) : VoteMiniState

    data class Voted(val roundId: Long) : VoteMiniState

    /**
     * Carries the same fields as Open, so only the type tells the two apart.
     */
    data class Guest(
        val roundId: Long,
        val budget: Int,
        val closesAt: String?,
    ) : VoteMiniState

    data class Closed(
        val roundId: Long,
        val winnerTitle: String?,
        val winnerCoverUrl: String?,
        val startsAfterTitle: String?,
    ) : VoteMiniState

    /**
     * The only case with no roundId.
     */
    data class BetweenRounds(
        val activeTitle: String?,
    ) : VoteMiniState
}
