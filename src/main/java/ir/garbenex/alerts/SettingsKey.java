/*
 * Five setting keys in declaration order, exposed as an EnumEntries list that is built once from
 * values() at class load.
 */
package ir.garbenex.alerts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SettingsKey {
    NEW_CHAPTER,
    NEWS,
    VOTE,
    ACCOUNT,
    TEAM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SettingsKey> getEntries() {
        return $ENTRIES;
    }
}
