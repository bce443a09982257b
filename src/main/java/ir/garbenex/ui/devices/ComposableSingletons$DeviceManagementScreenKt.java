/*
 * Holds three ComposableLambdaImpl constants, created once at class load. Each wraps a
 * ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1 built with its own integer argument
 * (11, 12, 13).
 */
package ir.garbenex.ui.devices;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.update.ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$DeviceManagementScreenKt {
    /**
     * The first constructor argument matches the number in the field name, sign included, and each
     * instance here passes false as the third argument.
     */
    public static final ComposableLambdaImpl lambda$108814765 = new ComposableLambdaImpl(108814765, new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(11), false);
    public static final ComposableLambdaImpl _lambda$_500912296 = new ComposableLambdaImpl(-500912296, new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(12), false);
    public static final ComposableLambdaImpl _lambda$_1214898651 = new ComposableLambdaImpl(-1214898651, new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(13), false);
}
