/*
 * Creates the crash screen's one composable lambda when the class is loaded and keeps it in a
 * static field. Its key, 691501054, matches the number in the field's name.
 */
package ir.garbenex.crash;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.home.ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$GarbenexCrashScreenKt {
    public static final ComposableLambdaImpl lambda$691501054;

    static {
        ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1 lambda = new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(5);
        lambda$691501054 = new ComposableLambdaImpl(691501054, lambda, false);
    }
}
