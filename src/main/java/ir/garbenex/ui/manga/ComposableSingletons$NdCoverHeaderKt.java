/*
 * Builds three ComposableLambdaImpl instances from HomeUiKt$$ExternalSyntheticLambda5 with
 * arguments 22, 23 and 24 at class load. The first and third are stored as static fields, and the
 * second is discarded.
 */
package ir.garbenex.ui.manga;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.home.HomeUiKt$$ExternalSyntheticLambda5;

public abstract class ComposableSingletons$NdCoverHeaderKt {
    public static final ComposableLambdaImpl _lambda$_493489655 = new ComposableLambdaImpl(-493489655, new HomeUiKt$$ExternalSyntheticLambda5(22), false);
    public static final ComposableLambdaImpl lambda$258422519;

    static {
        // Created but not kept.
        new ComposableLambdaImpl(1705083854, new HomeUiKt$$ExternalSyntheticLambda5(23), false);
        // The field initializer above runs before this static block, so the construction order is
        // 22, 23, then 24.
        lambda$258422519 = new ComposableLambdaImpl(258422519, new HomeUiKt$$ExternalSyntheticLambda5(24), false);
    }
}
