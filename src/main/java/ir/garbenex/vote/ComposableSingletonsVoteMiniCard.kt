/*
 * Holds two composable lambdas for the vote mini card that draw the guest and regular
 * call-to-action labels in extra-bold.
 */
package ir.garbenex.vote

import androidx.compose.runtime.internal.composableLambdaInstance

val voteMiniCardLambda0 = composableLambdaInstance(
    -1906472962,
    false,
    VoteMiniCardLambda(0),
)

val voteMiniCardLambda2 = composableLambdaInstance(
    874394153,
    false,
    VoteMiniCardLambda(2),
)
