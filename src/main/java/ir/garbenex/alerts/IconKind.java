/*
 * Ten icon constants in declaration order, with a single EnumEntries list built from values() at
 * class load and returned by getEntries.
 */
package ir.garbenex.alerts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IconKind {
    ARTICLE,
    CAMPAIGN,
    HOW_TO_VOTE,
    TROPHY,
    TASK_ALT,
    SYSTEM_UPDATE,
    BUG_REPORT,
    WORKSPACE_PREMIUM,
    CELEBRATION,
    AUTO_STORIES;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<IconKind> getEntries() {
        return $ENTRIES;
    }
}
