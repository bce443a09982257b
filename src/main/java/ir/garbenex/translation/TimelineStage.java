/*
 * Four positions a timeline node can take, exposed in declaration order through getEntries.
 */
package ir.garbenex.translation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** A node's position on the timeline arc. */
public enum TimelineStage {
    TRANSLATING,
    NEXT,
    QUEUED,
    DONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TimelineStage> getEntries() {
        return $ENTRIES;
    }
}
