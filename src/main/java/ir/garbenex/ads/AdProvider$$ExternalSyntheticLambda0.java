package ir.garbenex.ads;

import ir.garbenex.deeplink.DeepLinkHandlerKt$$ExternalSyntheticLambda1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lambdas that capture nothing, one class for several: id 26 makes the no-op deep-link handler
 * (LocalDeepLinkHandler's default); the others (the reader's dialog callbacks) do nothing.
 */
public final class AdProvider$$ExternalSyntheticLambda0 implements Function0<Object> {
    private final int id;

    public AdProvider$$ExternalSyntheticLambda0(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        return id == 26 ? new DeepLinkHandlerKt$$ExternalSyntheticLambda1() : Unit.INSTANCE;
    }
}
