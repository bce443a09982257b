/*
 * Holds two composable lambdas for the tier explainer sheet, created once; the second draws the
 * vote_tiers_plans title in extra-bold gold.
 */
package ir.garbenex.vote

import androidx.compose.runtime.internal.composableLambdaInstance
import ir.garbenex.update.UpdateSheetLambda

val tierExplainerSheetLambda1 = composableLambdaInstance(
    1889791581,
    false,
    UpdateSheetLambda(29),
)

val tierExplainerSheetLambda2 = composableLambdaInstance(
    532979888,
    false,
    VoteMiniCardLambda(1),
)
