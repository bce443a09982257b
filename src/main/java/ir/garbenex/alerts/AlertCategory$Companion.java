/*
 * An empty holder with no members, exposed as AlertCategory.Companion.
 */
package ir.garbenex.alerts;

public final class AlertCategory$Companion {
}
