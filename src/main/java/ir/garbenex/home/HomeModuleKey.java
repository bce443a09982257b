/*
 * Keys six home modules: community, team note, news, wall, followed and fresh. getEntries keeps
 * their declaration order.
 */
package ir.garbenex.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HomeModuleKey {
    COMMUNITY,
    TEAM_NOTE,
    NEWS,
    WALL,
    FOLLOWED,
    FRESH;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<HomeModuleKey> getEntries() {
        return ENTRIES;
    }
}
