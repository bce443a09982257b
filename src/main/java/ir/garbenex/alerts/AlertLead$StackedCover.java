/*
 * The "stacked cover" alert lead, a stateless singleton equal to any instance of its type.
 */
package ir.garbenex.alerts;

public final class AlertLead$StackedCover implements AlertLead {
    public static final AlertLead$StackedCover INSTANCE = new AlertLead$StackedCover();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof AlertLead$StackedCover);
    }

    @Override
    public final int hashCode() {
        // Constant hash code, consistent with equality by type only.
        return -60507557;
    }

    @Override
    public final String toString() {
        return "StackedCover";
    }
}
