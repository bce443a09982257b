package ir.garbenex.deeplink;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

import ir.garbenex.ads.AdProvider$$ExternalSyntheticLambda0;

public abstract class DeepLinkHandlerKt {
    public static final ProvidableCompositionLocal<DeepLinkHandler> LocalDeepLinkHandler;

    static {
        AdProvider$$ExternalSyntheticLambda0 factory = new AdProvider$$ExternalSyntheticLambda0(26);
        // Readers with no provider above them get the handler the factory supplies. Providing a
        // new value recomposes the whole subtree below.
        LocalDeepLinkHandler = new StaticProvidableCompositionLocal(factory);
    }
}
