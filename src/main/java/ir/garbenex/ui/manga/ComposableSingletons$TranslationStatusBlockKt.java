/*
 * Keeps one ComposableLambdaImpl, keyed 785125311 and wrapping
 * ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1 with argument 15, created when the
 * class loads.
 */
package ir.garbenex.ui.manga;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.update.ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$TranslationStatusBlockKt {
    public static final ComposableLambdaImpl lambda$785125311 = new ComposableLambdaImpl(785125311, new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(15), false);
}
