/*
 * Gives two home phases: showing content, or a full error in its place.
 */
package ir.garbenex.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HomePhase {
    CONTENT,
    FULL_ERROR;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<HomePhase> getEntries() {
        return ENTRIES;
    }
}
