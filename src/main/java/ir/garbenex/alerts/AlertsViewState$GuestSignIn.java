/*
 * The alerts screen state that asks a guest to sign in, recording which filter was active.
 */
package ir.garbenex.alerts;

public final class AlertsViewState$GuestSignIn implements AlertsViewState {
    public final AlertFilter filter;

    public AlertsViewState$GuestSignIn(AlertFilter alertFilter) {
        this.filter = alertFilter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // States are equal only when the filters are the same constant, compared by identity.
            return (obj instanceof AlertsViewState$GuestSignIn) && this.filter == ((AlertsViewState$GuestSignIn) obj).filter;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on the filter directly, so a null filter throws here.
        return this.filter.hashCode();
    }

    @Override
    public final String toString() {
        return "GuestSignIn(filter=" + this.filter + ")";
    }
}
