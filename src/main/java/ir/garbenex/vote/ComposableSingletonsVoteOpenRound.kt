/*
 * Holds one composable lambda drawing the vote_cancel label in extra-bold link color.
 */
package ir.garbenex.vote

import androidx.compose.runtime.internal.composableLambdaInstance

val voteOpenRoundLambda3 = composableLambdaInstance(
    486934035,
    false,
    VoteMiniCardLambda(3),
)
