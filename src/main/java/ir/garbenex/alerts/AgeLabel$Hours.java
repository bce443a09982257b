/*
 * An age label expressing a count of hours as a value object compared by its count.
 */
package ir.garbenex.alerts;

public final class AgeLabel$Hours {
    public final int n;

    public AgeLabel$Hours(int n) {
        this.n = n;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgeLabel$Hours)) {
            return false;
        }
        // Equality uses only n, matching hashCode. Hours(2) and Hours(2) are equal, while Hours(2)
        // and Minutes(2) are not, because they are different types.
        return this.n == ((AgeLabel$Hours) obj).n;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.n);
    }

    @Override
    public final String toString() {
        return "Hours(n=" + this.n + ")";
    }
}
