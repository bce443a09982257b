/*
 * The alerts screen state for no content, with a flag that controls whether the follow
 * call-to-action is shown.
 */
package ir.garbenex.alerts;

public final class AlertsViewState$Empty implements AlertsViewState {
    public final boolean showFollowCta;

    public AlertsViewState$Empty(boolean showFollowCta) {
        this.showFollowCta = showFollowCta;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof AlertsViewState$Empty) && this.showFollowCta == ((AlertsViewState$Empty) obj).showFollowCta);
    }

    @Override
    public final int hashCode() {
        // Uses the standard Boolean.hashCode values: 1231 for true and 1237 for false.
        return this.showFollowCta ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "Empty(showFollowCta=" + this.showFollowCta + ")";
    }
}
