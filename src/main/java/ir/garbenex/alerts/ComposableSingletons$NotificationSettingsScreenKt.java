/*
 * Two Compose lambda wrappers, each built once when the class loads and held in a static field, so
 * every reader shares the same instances.
 */
package ir.garbenex.alerts;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.home.ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$NotificationSettingsScreenKt {

    /**
     * Both wrappers take their body from the same external lambda class and differ only in the
     * integer passed to it (2 here, 3 below) and in their key.
     */
    public static final ComposableLambdaImpl _lambda$_1338304472 = new ComposableLambdaImpl(-1338304472, new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(2), false);

    public static final ComposableLambdaImpl lambda$1606252714 = new ComposableLambdaImpl(1606252714, new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(3), false);
}
