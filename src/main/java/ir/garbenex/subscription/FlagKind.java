/*
 * Lists three constants, BEST, DISCOUNT and PREVIOUS, exposed in declaration order through
 * getEntries, an EnumEntries built once from values().
 */
package ir.garbenex.subscription;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FlagKind {
    BEST,
    DISCOUNT,
    PREVIOUS;

    private static final EnumEntries<FlagKind> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FlagKind> getEntries() {
        return $ENTRIES;
    }
}
