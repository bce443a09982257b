/*
 * Gives the five states a home slot can take. HomeEntry uses READY when no slot is given.
 */
package ir.garbenex.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Slot {
    LOADING,
    READY,
    EMPTY,
    FAILED,
    OFFLINE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Slot> getEntries() {
        return ENTRIES;
    }
}
