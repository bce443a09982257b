/*
 * Three-constant enum whose getEntries list is created once from values() and keeps declaration
 * order.
 */
package ir.garbenex.alerts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DayBucket {
    TODAY,
    YESTERDAY,
    EARLIER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DayBucket> getEntries() {
        return $ENTRIES;
    }
}
