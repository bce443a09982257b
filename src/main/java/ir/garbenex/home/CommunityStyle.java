/*
 * Names three community styles: returning, new user and guest. getEntries returns them in
 * declaration order.
 */
package ir.garbenex.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CommunityStyle {
    RETURNING,
    NEW_USER,
    GUEST;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CommunityStyle> getEntries() {
        return ENTRIES;
    }
}
