/*
 * Holds the vote round screen's composable lambdas as top-level values, so each is built once and
 * shared by every composition. Three of them come from VoteMiniCardLambda and draw plain text: the
 * vote_leave_confirm, vote_leave_stay and vote_retry labels. The other five use FilesUtilsLambda
 * bodies, chosen by its first argument.
 */
package ir.garbenex.vote

import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.io.FilesUtilsLambda

val voteRoundScreenLambda1 = composableLambdaInstance(
    -544755609,
    false,
    FilesUtilsLambda(2, 0),
)

val voteRoundScreenLambda2 = composableLambdaInstance(
    -281284350,
    false,
    FilesUtilsLambda(3, 0),
)

val voteRoundScreenLambda3 = composableLambdaInstance(
    1119077387,
    false,
    FilesUtilsLambda(4, 0),
)

val voteRoundScreenLambda4 = composableLambdaInstance(
    -628533042,
    false,
    VoteMiniCardLambda(4),
)

val voteRoundScreenLambda5 = composableLambdaInstance(
    1373353228,
    false,
    VoteMiniCardLambda(5),
)

val voteRoundScreenLambda6 = composableLambdaInstance(
    -809582809,
    false,
    FilesUtilsLambda(5, 0),
)

val voteRoundScreenLambda7 = composableLambdaInstance(
    -1956123322,
    false,
    FilesUtilsLambda(6, 0),
)

val voteRoundScreenLambda8 = composableLambdaInstance(
    -2109590241,
    false,
    VoteMiniCardLambda(6),
)
