/*
 * Sealed, so a when over Merged (required vote part) and Stacked (both parts optional) is
 * exhaustive.
 */
package ir.garbenex.home

import ir.garbenex.translation.NowTranslatingState
import ir.garbenex.vote.VoteMiniState

sealed interface CommunityBody {
    data class Merged(val now: NowPart?, val vote: VotePart) : CommunityBody

    data class Stacked(val now: NowTranslatingState?, val mini: VoteMiniState?) : CommunityBody
}
