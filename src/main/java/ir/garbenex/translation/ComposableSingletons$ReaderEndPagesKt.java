/*
 * Three shared composable lambdas are each created once in the static initializer from the update
 * package's lambda class, with selectors 7, 8 and 9, each under the integer key in its field name.
 */
package ir.garbenex.translation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.update.ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$ReaderEndPagesKt {
    public static final ComposableLambdaImpl _lambda$_1590580593;
    public static final ComposableLambdaImpl _lambda$_59851294;
    public static final ComposableLambdaImpl lambda$592045939;

    static {
        // A negative key appears in the field name with a leading underscore, so
        // _lambda$_1590580593 holds key -1590580593.
        ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1 lambda = new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(7);
        _lambda$_1590580593 = new ComposableLambdaImpl(-1590580593, lambda, false);
        ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1 lambda1 = new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(8);
        _lambda$_59851294 = new ComposableLambdaImpl(-59851294, lambda1, false);
        ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1 lambda2 = new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(9);
        lambda$592045939 = new ComposableLambdaImpl(592045939, lambda2, false);
    }
}
