/*
 * Enumerates the alert categories. Each category carries a lowercase string key, read through
 * getKey. getEntries returns a cached entry list built once from values().
 */
package ir.garbenex.alerts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AlertCategory {
    /**
     * The keys are snake_case forms of the constant names, for example NEW_CHAPTER has the key
     * "new_chapter".
     */
    NEW_CHAPTER("new_chapter"),
    NEWS("news"),
    VOTE("vote"),
    ACCOUNT("account"),
    TEAM("team");

    /**
     * Built once at class load, so getEntries returns the same list each time instead of copying
     * values() on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final AlertCategory$Companion Companion = new AlertCategory$Companion();
    private final String key;

    private AlertCategory(String key) {
        this.key = key;
    }

    public static EnumEntries<AlertCategory> getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
