/*
 * Five tone constants; getEntries returns an EnumEntries list created once from values() in
 * declaration order.
 */
package ir.garbenex.alerts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IconTone {
    NEUTRAL,
    VIOLET,
    OK,
    DANGER,
    GOLD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<IconTone> getEntries() {
        return $ENTRIES;
    }
}
