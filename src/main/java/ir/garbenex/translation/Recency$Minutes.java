/*
 * Recency in minutes that stores count n; equals requires another Minutes with the same n, and the
 * hash XORs the upper and lower 32 bits of n.
 */
package ir.garbenex.translation;

public final class Recency$Minutes implements Recency {
    public final long n;

    public Recency$Minutes(long n) {
        this.n = n;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Recency$Minutes)) {
            return false;
        }
        Recency$Minutes minutes = (Recency$Minutes) o;
        return n == minutes.n;
    }

    @Override
    public final int hashCode() {
        long n = this.n;
        // For n = 42 the high half is zero, so the XOR leaves a hash of 42.
        return (int) (n ^ n >>> 32);
    }

    @Override
    public final String toString() {
        return "Minutes(n=" + n + ")";
    }
}
