/*
 * An age label expressing a count of days as a value object compared by its count.
 */
package ir.garbenex.alerts;

public final class AgeLabel$Days {
    public final int n;

    public AgeLabel$Days(int n) {
        this.n = n;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgeLabel$Days)) {
            return false;
        }
        // Two labels are equal only if their counts match, so Days(3) equals Days(3) but not
        // Days(4). The hashCode below hashes the same field.
        return this.n == ((AgeLabel$Days) obj).n;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.n);
    }

    @Override
    public final String toString() {
        return "Days(n=" + this.n + ")";
    }
}
