/*
 * Lists the four states of a feedback sheet: form, loading, success and error.
 */
package ir.garbenex.feedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SheetState {
    Form,
    Loading,
    Success,
    Error;

    /**
     * ENTRIES wraps values() once, so getEntries returns the same list each time, in declaration
     * order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SheetState> getEntries() {
        return ENTRIES;
    }
}
