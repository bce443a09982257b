/*
 * Immutable value holding a single int n; two instances are equal exactly when their n values
 * match, and hashCode returns n itself, so Count(5) hashes to 5. No range check is made, so zero
 * and negatives are stored as given.
 */
package ir.garbenex.alerts;

public final class BellBadge$Count {
    public final int n;

    public BellBadge$Count(int n) {
        this.n = n;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BellBadge$Count)) {
            return false;
        }
        BellBadge$Count that = (BellBadge$Count) other;
        return this.n == that.n;
    }

    @Override
    public final int hashCode() {
        return this.n;
    }

    @Override
    public final String toString() {
        return "Count(n=" + this.n + ")";
    }
}
