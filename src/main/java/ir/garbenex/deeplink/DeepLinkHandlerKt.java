/*
 * Declares the composition local through which composables obtain a DeepLinkHandler. Its default
 * value comes from the factory passed in when the class is loaded.
 */
package ir.garbenex.deeplink;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

import ir.garbenex.ads.AdProviderCallback;

public abstract class DeepLinkHandlerKt {
    public static final ProvidableCompositionLocal<DeepLinkHandler> LocalDeepLinkHandler;

    static {
        AdProviderCallback factory = new AdProviderCallback(26);
        // Because this local is static, providing a different handler recomposes the whole subtree
        // under the provider, not just the composables that read it.
        LocalDeepLinkHandler = new StaticProvidableCompositionLocal(factory);
    }
}
