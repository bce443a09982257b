/*
 * Holds three composable lambdas in static fields, created once when the class is initialised,
 * each pairing a fixed key with a content body.
 */
package ir.garbenex.home;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.alerts.AlertsScreenKt$$ExternalSyntheticLambda0;

public abstract class ComposableSingletons$CommunityCardKt {
    public static final ComposableLambdaImpl lambda$1793986290 = new ComposableLambdaImpl(1793986290, new AlertsScreenKt$$ExternalSyntheticLambda0(29), false);
    /**
     * Ids 6 and 7 of the shared body class draw the vote-edit and guest-vote call-to-action
     * labels.
     */
    public static final ComposableLambdaImpl _lambda$_1286935832 = new ComposableLambdaImpl(-1286935832, new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(6), false);
    public static final ComposableLambdaImpl lambda$2123295657 = new ComposableLambdaImpl(2123295657, new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(7), false);
}
