package ir.garbenex.auth;

import java.util.LinkedHashSet;

/** Sign-in prompts dismissed during the current process. */

public final class SignInSession {
    public static final SignInSession INSTANCE = new SignInSession();

    /**
     * Static and held only in memory, so it empties when the process restarts. Iteration follows
     * insertion order.
     */
    public static final LinkedHashSet dismissed = new LinkedHashSet<>();
}
