/*
 * Four permission states in declaration order; getEntries returns a single EnumEntries list built
 * from values() at class load.
 */
package ir.garbenex.alerts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OsPermission {
    GRANTED,
    NOT_ASKED,
    DENIED_ONCE,
    DENIED_TWICE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OsPermission> getEntries() {
        return $ENTRIES;
    }
}
