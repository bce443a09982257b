/*
 * Holds one composable lambda that is built once, when the class loads, and is then shared by
 * every caller instead of being rebuilt on each use.
 */
package ir.garbenex.feedback;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.alerts.AlertsScreenKt$$ExternalSyntheticLambda0;

public abstract class ComposableSingletons$FeedbackSheetKt {
    public static final ComposableLambdaImpl feedbackSheetLambda;

    static {
        AlertsScreenKt$$ExternalSyntheticLambda0 block = new AlertsScreenKt$$ExternalSyntheticLambda0(28);
        feedbackSheetLambda = new ComposableLambdaImpl(71226718, block, false);
    }
}
