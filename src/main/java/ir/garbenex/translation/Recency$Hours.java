/*
 * Recency in whole hours with count n, compared and hashed by n alone; a Days or Minutes with the
 * same n is never equal to it.
 */
package ir.garbenex.translation;

public final class Recency$Hours implements Recency {
    public final long n;

    public Recency$Hours(long n) {
        this.n = n;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The type check keeps the units apart even though every unit uses this same hash formula.
        if (!(o instanceof Recency$Hours)) {
            return false;
        }
        Recency$Hours hours = (Recency$Hours) o;
        return n == hours.n;
    }

    @Override
    public final int hashCode() {
        long n = this.n;
        return (int) (n ^ n >>> 32);
    }

    @Override
    public final String toString() {
        return "Hours(n=" + n + ")";
    }
}
