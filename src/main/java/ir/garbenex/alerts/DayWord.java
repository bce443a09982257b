/*
 * Three-constant enum; getEntries returns one EnumEntries list made from values() at class load.
 */
package ir.garbenex.alerts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DayWord {
    TODAY,
    YESTERDAY,
    NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DayWord> getEntries() {
        return $ENTRIES;
    }
}
