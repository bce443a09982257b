/*
 * Stateless marker offered as a shared INSTANCE. Because equals accepts any BellBadge$Dot and
 * hashCode returns a fixed constant, even separately constructed objects compare and hash alike.
 */
package ir.garbenex.alerts;

public final class BellBadge$Dot {
    /**
     * The class keeps its implicit public constructor, so callers can create other instances, but
     * these still equal this one.
     */
    public static final BellBadge$Dot INSTANCE = new BellBadge$Dot();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BellBadge$Dot)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 754218726;
    }

    @Override
    public final String toString() {
        return "Dot";
    }
}
