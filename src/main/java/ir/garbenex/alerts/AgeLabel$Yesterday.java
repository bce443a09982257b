/*
 * The "Yesterday" age label, a stateless singleton that is equal to any instance of its type.
 */
package ir.garbenex.alerts;

public final class AgeLabel$Yesterday {
    public static final AgeLabel$Yesterday INSTANCE = new AgeLabel$Yesterday();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof AgeLabel$Yesterday);
    }

    @Override
    public final int hashCode() {
        // Constant hash code, consistent with the type-only equality above.
        return 131769982;
    }

    @Override
    public final String toString() {
        return "Yesterday";
    }
}
