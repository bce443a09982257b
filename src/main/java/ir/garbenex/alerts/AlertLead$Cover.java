/*
 * The "cover" alert lead, a stateless singleton equal to any instance of its type.
 */
package ir.garbenex.alerts;

public final class AlertLead$Cover implements AlertLead {
    public static final AlertLead$Cover INSTANCE = new AlertLead$Cover();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof AlertLead$Cover);
    }

    @Override
    public final int hashCode() {
        return 942270092;
    }

    @Override
    public final String toString() {
        return "Cover";
    }
}
