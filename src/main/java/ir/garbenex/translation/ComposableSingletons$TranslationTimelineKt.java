/*
 * Holds one composable lambda, created at class load from selector 10 of the update package's
 * lambda class and keyed 762667529 to match its field name.
 */
package ir.garbenex.translation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.update.ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$TranslationTimelineKt {
    public static final ComposableLambdaImpl lambda$762667529;

    static {
        ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1 lambda = new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(10);
        lambda$762667529 = new ComposableLambdaImpl(762667529, lambda, false);
    }
}
