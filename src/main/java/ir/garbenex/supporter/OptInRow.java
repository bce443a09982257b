/*
 * Lists three states, HIDDEN, SIGN_IN and TOGGLE, in that fixed order; getEntries returns a list
 * built once from values().
 */
package ir.garbenex.supporter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OptInRow {
    HIDDEN,
    SIGN_IN,
    TOGGLE;

    private static final EnumEntries<OptInRow> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OptInRow> getEntries() {
        return $ENTRIES;
    }
}
