/*
 * Lists fourteen home sections, from the offline banner through downloaded. getEntries returns
 * them in this declaration order, and HomeEntry pairs each one with a slot.
 */
package ir.garbenex.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HomeSection {
    OFFLINE_BANNER,
    TEAM_WELCOME,
    COMMUNITY,
    TEAM_NOTE,
    STARTERS,
    FOLLOWED_HINT,
    NEWS,
    SUPPORTER_WALL,
    GUEST_CARD,
    CONTINUE,
    FRESH,
    FOLLOWED,
    FOR_YOU,
    DOWNLOADED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<HomeSection> getEntries() {
        return ENTRIES;
    }
}
