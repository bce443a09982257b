/*
 * Progress case with a known total that holds the published and total counts plus a precomputed
 * fraction; all three are stored as given, with no check that they agree.
 */
package ir.garbenex.translation;

public final class ProgressLine$Known implements ProgressLine {
    public final int published;
    public final int total;
    public final float fraction;

    public ProgressLine$Known(int published, int total, float fraction) {
        this.published = published;
        this.total = total;
        this.fraction = fraction;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProgressLine$Known)) {
            return false;
        }
        ProgressLine$Known known = (ProgressLine$Known) o;
        if (published != known.published) {
            return false;
        }
        if (total != known.total) {
            return false;
        }
        // Float.compare makes NaN fractions equal and keeps 0.0 and -0.0 apart, in line with the
        // floatToIntBits hash.
        return Float.compare(fraction, known.fraction) == 0;
    }

    @Override
    public final int hashCode() {
        // For published 3 and total 10 the prefix is (3*31+10)*31 = 3193, and the fraction's bit
        // pattern is added to it.
        int i = (published * 31 + total) * 31;
        return Float.floatToIntBits(fraction) + i;
    }

    @Override
    public final String toString() {
        return "Known(published=" + published + ", total=" + total + ", fraction=" + fraction + ")";
    }
}
