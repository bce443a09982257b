/*
 * An age label expressing a count of minutes as a value object compared by its count.
 */
package ir.garbenex.alerts;

public final class AgeLabel$Minutes {
    public final int n;

    public AgeLabel$Minutes(int n) {
        this.n = n;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgeLabel$Minutes)) {
            return false;
        }
        // Equality uses only n, matching hashCode. Minutes(5) prints as "Minutes(n=5)".
        return this.n == ((AgeLabel$Minutes) obj).n;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.n);
    }

    @Override
    public final String toString() {
        return "Minutes(n=" + this.n + ")";
    }
}
