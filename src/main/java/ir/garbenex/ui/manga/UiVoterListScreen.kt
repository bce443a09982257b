package ir.garbenex.ui.manga

import cafe.adriel.voyager.core.screen.Screen
import ir.garbenex.vote.VoteRoundScreen

/** Who voted how in vote round [roundId]: the round's result, its winner and each candidate's votes. */
class UiVoterListScreen(roundId: String) : Screen by VoteRoundScreen(roundId.toLong(), false)
