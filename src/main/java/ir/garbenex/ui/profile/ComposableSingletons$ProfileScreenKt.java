/*
 * Holds four ComposableLambdaImpl constants for reuse, each created at class load around a
 * ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1 with arguments 16 through 19. The
 * same wrapper class takes arguments 11 to 15 in the device, chapter row and translation holders.
 */
package ir.garbenex.ui.profile;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.update.ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$ProfileScreenKt {
    /**
     * Names use a lambda$ prefix for positive keys and _lambda$_ for negative ones, and the number
     * always equals the first constructor argument.
     */
    public static final ComposableLambdaImpl lambda$794519742 = new ComposableLambdaImpl(794519742, new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(16), false);
    public static final ComposableLambdaImpl _lambda$_1504878645 = new ComposableLambdaImpl(-1504878645, new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(17), false);
    public static final ComposableLambdaImpl lambda$1820198153 = new ComposableLambdaImpl(1820198153, new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(18), false);
    public static final ComposableLambdaImpl lambda$850307655 = new ComposableLambdaImpl(850307655, new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(19), false);
}
