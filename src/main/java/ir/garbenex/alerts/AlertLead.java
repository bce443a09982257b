/*
 * Marker type shared by the Cover, Icon and StackedCover alert leads.
 */
package ir.garbenex.alerts;

public interface AlertLead {
}
