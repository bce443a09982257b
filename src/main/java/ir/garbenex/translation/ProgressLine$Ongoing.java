/*
 * Progress case for an unknown total that holds only the published count, which also serves
 * directly as the hash code.
 */
package ir.garbenex.translation;

public final class ProgressLine$Ongoing implements ProgressLine {
    public final int published;

    public ProgressLine$Ongoing(int published) {
        this.published = published;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProgressLine$Ongoing)) {
            return false;
        }
        ProgressLine$Ongoing ongoing = (ProgressLine$Ongoing) o;
        // Only other Ongoing values are compared; a Known with the same published count never
        // matches.
        return published == ongoing.published;
    }

    @Override
    public final int hashCode() {
        return published;
    }

    @Override
    public final String toString() {
        return "Ongoing(published=" + published + ")";
    }
}
