/*
 * Holds one composable lambda, built once when the class loads from selector 5 of the update
 * package's lambda class, under the key its field name carries.
 */
package ir.garbenex.translation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.update.ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$FullReleaseCardKt {
    public static final ComposableLambdaImpl _lambda$_323273542;

    static {
        ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1 lambda = new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(5);
        _lambda$_323273542 = new ComposableLambdaImpl(-323273542, lambda, false);
    }
}
