/*
 * Enumerates the filter choices for the alert list. Each filter wraps the AlertCategory of the
 * same name, except ALL, which has no category.
 */
package ir.garbenex.alerts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AlertFilter {
    /**
     * ALL holds a null category, so getCategory returns null for ALL and callers must check for
     * null before using the category.
     */
    ALL(null),
    NEW_CHAPTER(AlertCategory.NEW_CHAPTER),
    NEWS(AlertCategory.NEWS),
    VOTE(AlertCategory.VOTE),
    ACCOUNT(AlertCategory.ACCOUNT),
    TEAM(AlertCategory.TEAM);

    /**
     * Created once when the class loads and returned by getEntries without copying.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final AlertCategory category;

    private AlertFilter(AlertCategory alertCategory) {
        this.category = alertCategory;
    }

    public static EnumEntries<AlertFilter> getEntries() {
        return $ENTRIES;
    }

    public final AlertCategory getCategory() {
        return this.category;
    }
}
