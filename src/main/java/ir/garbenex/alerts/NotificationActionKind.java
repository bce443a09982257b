/*
 * Six action constants in declaration order, exposed through an EnumEntries list that is built
 * once from values() when the class loads.
 */
package ir.garbenex.alerts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationActionKind {
    READ,
    LATER,
    UPDATE,
    VOTE,
    VIEW_PAGE,
    START;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotificationActionKind> getEntries() {
        return $ENTRIES;
    }
}
