package ir.garbenex.deeplink;

/**
 * Garbenex deep-link router.
 */
public interface DeepLinkHandler {
    /**
     * Implementations receive the link string; the no-op handler ignores it.
     */
    void open(String url);
}
