package ir.garbenex.source.backend;

import kotlinx.coroutines.internal.ThreadLocalElement;

public abstract class DownloadRequestContext {

    /**
     * Unset threads read null from this ThreadLocal, not false.
     */
    public static final ThreadLocal flag = new ThreadLocal<>();

    // Coroutine context element that sets the flag to true while it is installed
    public static final ThreadLocalElement element;

    static {
        Boolean value = Boolean.TRUE;
        element = new ThreadLocalElement<>(value, flag);
    }
}
