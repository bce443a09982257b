/*
 * The alerts screen state that holds grouped content, compared by its list of groups.
 */
package ir.garbenex.alerts;

import java.util.ArrayList;

public final class AlertsViewState$Content implements AlertsViewState {
    public final ArrayList<AlertGroup> groups;

    public AlertsViewState$Content(ArrayList<AlertGroup> arrayList) {
        this.groups = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two Content states are equal when their group lists are equal element by element, in
            // order.
            return (obj instanceof AlertsViewState$Content) && this.groups.equals(((AlertsViewState$Content) obj).groups);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.groups.hashCode();
    }

    @Override
    public final String toString() {
        return "Content(groups=" + this.groups + ")";
    }
}
