/*
 * Implements DeepLinkHandler by ignoring every url it receives.
 */
package ir.garbenex.deeplink;

/**
 * No-op [DeepLinkHandler].
 */
public final class DeepLinkHandlerKt$$ExternalSyntheticLambda1 implements DeepLinkHandler {
    @Override
    public final void open(String url) {
    }
}
