/*
 * Holds six composable lambdas as static singletons that are built once when the class is
 * initialized and then shared by every reader of the fields. Each ComposableLambdaImpl pairs a
 * fixed integer key with a lambda object from the home or update package, chosen by the small
 * integer given to that object's constructor, plus a false flag.
 */
package ir.garbenex.supporter;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.home.ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1;
import ir.garbenex.update.ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$SupporterWallScreenKt {
    public static final ComposableLambdaImpl lambda$595929345;
    public static final ComposableLambdaImpl lambda$116552524;
    public static final ComposableLambdaImpl lambda$585525891;
    public static final ComposableLambdaImpl _lambda$_1546139196;
    public static final ComposableLambdaImpl _lambda$_641756623;
    public static final ComposableLambdaImpl lambda$122121537;

    static {
        // Every field is final and assigned only in this block, so JVM class initialization
        // guarantees each holds the same object for the life of the process.
        lambda$595929345 = new ComposableLambdaImpl(595929345, new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(26), false);
        lambda$116552524 = new ComposableLambdaImpl(116552524, new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(27), false);
        lambda$585525891 = new ComposableLambdaImpl(585525891, new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(28), false);
        _lambda$_1546139196 = new ComposableLambdaImpl(-1546139196, new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(29), false);
        _lambda$_641756623 = new ComposableLambdaImpl(-641756623, new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(1), false);
        lambda$122121537 = new ComposableLambdaImpl(122121537, new ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(2), false);
    }
}
