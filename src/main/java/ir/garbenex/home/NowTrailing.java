/*
 * Lists three trailing element kinds: a today chip, play and bell. getEntries keeps this order.
 */
package ir.garbenex.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NowTrailing {
    TODAY_CHIP,
    PLAY,
    BELL;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NowTrailing> getEntries() {
        return ENTRIES;
    }
}
