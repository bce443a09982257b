/*
 * Creates three ComposableLambdaImpl singletons once, when the class initializes, so every read of
 * a field returns the same object. Each wraps a lambda instance built with its own integer
 * argument and is keyed by the number in the field's name. A leading underscore marks a negative
 * key, so _lambda$_293279560 holds -293279560.
 */
package ir.garbenex.subscription;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.home.ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1;
import ir.garbenex.home.HomeUiKt$$ExternalSyntheticLambda5;

public abstract class ComposableSingletons$BillingResultScreenKt {
    public static final ComposableLambdaImpl lambda$1230747159;
    public static final ComposableLambdaImpl _lambda$_293279560;
    public static final ComposableLambdaImpl lambda$1915509753;

    static {
        ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1 lambda = new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(17);
        lambda$1230747159 = new ComposableLambdaImpl(1230747159, lambda, false);
        HomeUiKt$$ExternalSyntheticLambda5 lambda1 = new HomeUiKt$$ExternalSyntheticLambda5(11);
        _lambda$_293279560 = new ComposableLambdaImpl(-293279560, lambda1, false);
        ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1 lambda2 = new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(18);
        lambda$1915509753 = new ComposableLambdaImpl(1915509753, lambda2, false);
    }
}
