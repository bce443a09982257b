/*
 * Builds six composable lambdas once, when the class is loaded, and keeps them in static fields,
 * so the auth flow screen can reuse the same instances on every recomposition instead of
 * allocating new ones. Each field wraps its own instance of one shared function class, and each
 * instance is created with a different integer argument.
 */
package ir.garbenex.auth;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.alerts.AlertsScreenKt$$ExternalSyntheticLambda0;

/**
 * Holder for composable lambdas used by the auth flow screen.
 */
public abstract class ComposableSingletons$AuthFlowScreenKt {
    public static final ComposableLambdaImpl lambda$1896368238;
    public static final ComposableLambdaImpl _lambda$_905740627;
    public static final ComposableLambdaImpl _lambda$_1161424248;
    public static final ComposableLambdaImpl _lambda$_652658945;
    public static final ComposableLambdaImpl _lambda$_2000910328;
    public static final ComposableLambdaImpl _lambda$_256979742;

    static {
        // Each ComposableLambdaImpl is keyed by the number in its field's name, and a leading
        // underscore in the name stands for a minus sign. The arguments 22 to 27 given to the
        // function class differ from field to field, so no two fields share an instance.
        AlertsScreenKt$$ExternalSyntheticLambda0 function2 = new AlertsScreenKt$$ExternalSyntheticLambda0(22);
        lambda$1896368238 = new ComposableLambdaImpl(1896368238, function2, false);
        AlertsScreenKt$$ExternalSyntheticLambda0 function22 = new AlertsScreenKt$$ExternalSyntheticLambda0(23);
        _lambda$_905740627 = new ComposableLambdaImpl(-905740627, function22, false);
        AlertsScreenKt$$ExternalSyntheticLambda0 function23 = new AlertsScreenKt$$ExternalSyntheticLambda0(24);
        _lambda$_1161424248 = new ComposableLambdaImpl(-1161424248, function23, false);
        AlertsScreenKt$$ExternalSyntheticLambda0 function24 = new AlertsScreenKt$$ExternalSyntheticLambda0(25);
        _lambda$_652658945 = new ComposableLambdaImpl(-652658945, function24, false);
        AlertsScreenKt$$ExternalSyntheticLambda0 function25 = new AlertsScreenKt$$ExternalSyntheticLambda0(26);
        _lambda$_2000910328 = new ComposableLambdaImpl(-2000910328, function25, false);
        AlertsScreenKt$$ExternalSyntheticLambda0 function26 = new AlertsScreenKt$$ExternalSyntheticLambda0(27);
        _lambda$_256979742 = new ComposableLambdaImpl(-256979742, function26, false);
    }
}
