/*
 * Creates three composable lambdas in a static initialiser, each keyed by a fixed integer, so
 * every use shares one instance.
 */
package ir.garbenex.home;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$HomeUiKt {
    public static final ComposableLambdaImpl _lambda$_1996216977;
    public static final ComposableLambdaImpl _lambda$_1986740032;
    public static final ComposableLambdaImpl lambda$1916081399;

    static {
        _lambda$_1996216977 = new ComposableLambdaImpl(-1996216977, new HomeUiKt$$ExternalSyntheticLambda5(1), false);
        // Ids 0 and 10 of the shared body class render the retry and full-error retry labels.
        _lambda$_1986740032 = new ComposableLambdaImpl(-1986740032, new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(0), false);
        lambda$1916081399 = new ComposableLambdaImpl(1916081399, new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(10), false);
    }
}
