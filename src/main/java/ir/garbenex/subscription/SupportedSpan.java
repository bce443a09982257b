/*
 * Pairs an int count with a flag saying whether the count is in months, and is compared, hashed
 * and printed by value.
 */
package ir.garbenex.subscription;

public final class SupportedSpan {
    public final int value;
    public final boolean inMonths;

    public SupportedSpan(final int value, final boolean inMonths) {
        this.value = value;
        this.inMonths = inMonths;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this==other) return true;
        if (!(other instanceof SupportedSpan)) return false;
        final SupportedSpan span = (SupportedSpan) other;
        if (this.value != span.value) return false;
        return this.inMonths == span.inMonths;
    }

    @Override
    public final int hashCode() {
        // Example: value 3 in months gives 3*31+1231 = 1324, while 1237 is used when inMonths is
        // false.
        return this.value * 31 +  (inMonths ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SupportedSpan(value=" + this.value + ", inMonths=" + this.inMonths + ")";
    }
}
