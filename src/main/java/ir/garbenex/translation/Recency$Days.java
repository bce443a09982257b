/*
 * Recency measured in whole days with count n; equal counts give equal values, and the hash folds
 * the two 32-bit halves of n together.
 */
package ir.garbenex.translation;

public final class Recency$Days implements Recency {
    public final long n;

    public Recency$Days(long n) {
        this.n = n;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Recency$Days)) {
            return false;
        }
        Recency$Days days = (Recency$Days) o;
        return n == days.n;
    }

    @Override
    public final int hashCode() {
        long n = this.n;
        // Small non-negative counts such as n = 5 hash to themselves.
        return (int) (n ^ n >>> 32);
    }

    @Override
    public final String toString() {
        return "Days(n=" + n + ")";
    }
}
