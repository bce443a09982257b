/*
 * Stateless marker offered as a shared INSTANCE. Because equals accepts any BellBadge$None and
 * hashCode returns a fixed constant, separately constructed objects still compare and hash alike.
 */
package ir.garbenex.alerts;

public final class BellBadge$None {
    /**
     * The implicit public constructor stays available, so extra instances can exist, and each of
     * them equals this one.
     */
    public static final BellBadge$None INSTANCE = new BellBadge$None();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BellBadge$None)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1906241851;
    }

    @Override
    public final String toString() {
        return "None";
    }
}
