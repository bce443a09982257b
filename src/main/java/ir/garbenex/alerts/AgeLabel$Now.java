/*
 * The "Now" age label, a stateless singleton that is equal to any instance of its type.
 */
package ir.garbenex.alerts;

public final class AgeLabel$Now {
    public static final AgeLabel$Now INSTANCE = new AgeLabel$Now();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof AgeLabel$Now);
    }

    @Override
    public final int hashCode() {
        // A fixed hash code is enough, because every instance is equal.
        return 316616914;
    }

    @Override
    public final String toString() {
        return "Now";
    }
}
