/*
 * Creates nine ComposableLambdaImpl singletons in the static initializer, which the JVM runs once
 * on first use of the class, so all nine exist together and every read returns the same object.
 * Each field is keyed by the number in its name, with underscores standing for a minus sign, and
 * wraps a lambda instance built with its own integer argument. The arguments pick up after those
 * used in ComposableSingletons$BillingResultScreenKt, which passed 17 and 18 to the first lambda
 * class and 11 to the second.
 */
package ir.garbenex.subscription;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.garbenex.home.ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1;
import ir.garbenex.home.HomeUiKt$$ExternalSyntheticLambda5;

public abstract class ComposableSingletons$SupporterSectionsKt {
    public static final ComposableLambdaImpl _lambda$_1368337704;
    public static final ComposableLambdaImpl _lambda$_375571802;
    public static final ComposableLambdaImpl lambda$525496133;
    public static final ComposableLambdaImpl lambda$453330307;
    public static final ComposableLambdaImpl _lambda$_648428931;
    public static final ComposableLambdaImpl lambda$1989430108;
    public static final ComposableLambdaImpl _lambda$_1820972880;
    public static final ComposableLambdaImpl lambda$1025065873;
    public static final ComposableLambdaImpl lambda$327022623;

    static {
        // Arguments 19 through 25 go to seven
        // ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1 instances, one per field in
        // declaration order.
        ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1 lambda = new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(19);
        // Here key -1368337704 matches the field _lambda$_1368337704.
        _lambda$_1368337704 = new ComposableLambdaImpl(-1368337704, lambda, false);
        ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1 lambda1 = new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(20);
        _lambda$_375571802 = new ComposableLambdaImpl(-375571802, lambda1, false);
        ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1 lambda2 = new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(21);
        lambda$525496133 = new ComposableLambdaImpl(525496133, lambda2, false);
        ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1 lambda3 = new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(22);
        lambda$453330307 = new ComposableLambdaImpl(453330307, lambda3, false);
        ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1 lambda4 = new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(23);
        _lambda$_648428931 = new ComposableLambdaImpl(-648428931, lambda4, false);
        ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1 lambda5 = new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(24);
        lambda$1989430108 = new ComposableLambdaImpl(1989430108, lambda5, false);
        ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1 lambda6 = new ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(25);
        _lambda$_1820972880 = new ComposableLambdaImpl(-1820972880, lambda6, false);
        // The last two fields wrap HomeUiKt$$ExternalSyntheticLambda5 instances, with arguments 12
        // and 13.
        HomeUiKt$$ExternalSyntheticLambda5 lambda7 = new HomeUiKt$$ExternalSyntheticLambda5(12);
        lambda$1025065873 = new ComposableLambdaImpl(1025065873, lambda7, false);
        HomeUiKt$$ExternalSyntheticLambda5 lambda8 = new HomeUiKt$$ExternalSyntheticLambda5(13);
        lambda$327022623 = new ComposableLambdaImpl(327022623, lambda8, false);
    }
}
