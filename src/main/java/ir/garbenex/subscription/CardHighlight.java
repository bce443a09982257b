/*
 * Lists three constants, NONE, GOLD and VIOLET, exposed in declaration order through getEntries,
 * an EnumEntries built once from values().
 */
package ir.garbenex.subscription;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CardHighlight {
    NONE,
    GOLD,
    VIOLET;

    private static final EnumEntries<CardHighlight> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CardHighlight> getEntries() {
        return $ENTRIES;
    }
}
