/*
 * Holds two shared composable lambdas, each created once during class initialization by wrapping a
 * plain function object in a ComposableLambdaImpl with a fixed integer key.
 */
package ir.garbenex.update;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.io.FilesKt__UtilsKt$$ExternalSyntheticLambda2;

public abstract class ComposableSingletons$UpdateSheetKt {
    public static final ComposableLambdaImpl _lambda$_309772652;
    public static final ComposableLambdaImpl lambda$92289849;

    static {
        FilesKt__UtilsKt$$ExternalSyntheticLambda2 filesKt__UtilsKt$$ExternalSyntheticLambda2 = new FilesKt__UtilsKt$$ExternalSyntheticLambda2(1, (byte) 0);
        _lambda$_309772652 = new ComposableLambdaImpl(-309772652, filesKt__UtilsKt$$ExternalSyntheticLambda2, false);
        // Id 0 selects the dismiss-label branch, so lambda$92289849 renders the update sheet's
        // dismiss TextButton text.
        ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1 updateSheetLambda = new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(0);
        lambda$92289849 = new ComposableLambdaImpl(92289849, updateSheetLambda, false);
    }
}
