/*
 * Keeps one ComposableLambdaImpl for shared reuse, built at class load from
 * ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1 with argument 14.
 */
package ir.garbenex.ui.manga;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.update.ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$NdChapterRowKt {
    public static final ComposableLambdaImpl _lambda$_1221058798 = new ComposableLambdaImpl(-1221058798, new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(14), false);
}
