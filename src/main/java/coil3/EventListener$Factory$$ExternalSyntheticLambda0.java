package coil3;

import kotlin.NoWhenBranchMatchedException;

/**
 * The throw that ends an exhaustive switch when no branch matched, shared by the app's switches
 * under this name.
 */
public final class EventListener$Factory$$ExternalSyntheticLambda0 {
    public static void m() {
        throw new NoWhenBranchMatchedException();
    }
}
