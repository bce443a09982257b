/*
 * Creates one shared composable lambda at class load, using selector 6 of the update package's
 * lambda class and the key its field name shows.
 */
package ir.garbenex.translation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.update.ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$NowTranslatingCardKt {
    public static final ComposableLambdaImpl lambda$91979636;

    static {
        ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1 lambda = new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(6);
        lambda$91979636 = new ComposableLambdaImpl(91979636, lambda, false);
    }
}
