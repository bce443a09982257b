/*
 * The alerts screen error state, a stateless singleton equal to any instance of its type.
 */
package ir.garbenex.alerts;

public final class AlertsViewState$Error implements AlertsViewState {
    public static final AlertsViewState$Error INSTANCE = new AlertsViewState$Error();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof AlertsViewState$Error);
    }

    @Override
    public final int hashCode() {
        // A fixed hash code is enough, because every instance compares equal.
        return 1747161114;
    }

    @Override
    public final String toString() {
        return "Error";
    }
}
