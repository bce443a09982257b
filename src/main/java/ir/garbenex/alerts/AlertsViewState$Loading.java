/*
 * The alerts screen loading state, a stateless singleton equal to any instance of its type.
 */
package ir.garbenex.alerts;

public final class AlertsViewState$Loading implements AlertsViewState {
    public static final AlertsViewState$Loading INSTANCE = new AlertsViewState$Loading();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof AlertsViewState$Loading);
    }

    @Override
    public final int hashCode() {
        // Constant hash code, consistent with type-only equality.
        return 1505256142;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
