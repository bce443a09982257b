/*
 * Four row action constants; getEntries returns an EnumEntries list created once from values() in
 * declaration order.
 */
package ir.garbenex.alerts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RowAction {
    CONTINUE,
    UPDATE,
    RENEW,
    START;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RowAction> getEntries() {
        return $ENTRIES;
    }
}
