/*
 * Marker type shared by the Loading, Content, Empty, Error and GuestSignIn screen states.
 */
package ir.garbenex.alerts;

public interface AlertsViewState {
}
