/*
 * Holds x, y, size, a round flag, a packed color and an angle as an immutable value with
 * field-by-field equality, hashing and printing.
 */
package ir.garbenex.subscription;

import androidx.compose.animation.core.Animation$_CC;

public final class Confetti {
    public final float angle;
    public final long color;
    public final float size;
    public final boolean round;

    public final float x;

    public final float y;

    /**
     * Parameter order is x, y, size, round, color, angle, unlike the field order above, so
     * positional float arguments must follow this signature.
     */
    public Confetti(final float x, final float y, final float size, final boolean round, final long color, final float angle) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.round = round;
        this.color = color;
        this.angle = angle;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this==other) return true;
        if (!(other instanceof Confetti)) return false;
        final Confetti confetti = (Confetti) other;
        // Unlike ==, Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f.
        if (Float.compare(this.x, confetti.x) != 0) return false;
        if (Float.compare(this.y, confetti.y) != 0) return false;
        if (Float.compare(this.size, confetti.size) != 0) return false;
        if (this.round!=confetti.round) return false;
        if (this.color != confetti.color) return false;
        return Float.compare(this.angle, confetti.angle)==0;
    }

    @Override
    public final int hashCode() {
        // Starts from floatToIntBits(x) times 31 and passes y and size through Animation$_CC.m. It
        // then adds 1231 or 1237 for round before the color and angle steps.
        final int i = (Animation$_CC.m(Animation$_CC.m(Float.floatToIntBits(this.x) * 31, this.y, 31), this.size, 31)
                + (this.round ? 1231 : 1237)) * 31;
        final int withColor = Animation$_CC.m(i, 31, this.color);
        return Float.floatToIntBits(this.angle) + withColor;
    }

    @Override
    public final String toString() {
        final String dPString = this.x + ".dp";
        final String dPString2 = this.y + ".dp";
        final String dPString3 = this.size + ".dp";
        // Color prints as unsigned hex, so -1L shows as ffffffffffffffff rather than as a negative
        // number.
        final String string = Long.toUnsignedString(this.color, 16);
        return "Confetti(x=" + dPString + ", y=" + dPString2 + ", size=" + dPString3 + ", round=" + this.round + ", color=" + string + ", angle=" + this.angle + ")";
    }
}
