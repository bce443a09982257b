/*
 * Holds one static composable lambda whose body, id 9, draws the guest call-to-action label.
 */
package ir.garbenex.home;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$HomeSupporterKt {
    public static final ComposableLambdaImpl _lambda$_1937284643 = new ComposableLambdaImpl(-1937284643, new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(9), false);
}
