/*
 * Three kinds of flag a cover can show, which getEntries returns in declaration order.
 */
package ir.garbenex.translation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Cover flag kind. */
public enum CoverBadge {
    COMPLETE,
    TRANSLATING,
    NEW;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CoverBadge> getEntries() {
        return $ENTRIES;
    }
}
