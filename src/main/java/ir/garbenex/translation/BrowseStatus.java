package ir.garbenex.translation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Translation-status filter for a catalogue query; query is the value sent for it, null for ALL. */
public enum BrowseStatus {
    /**
     * A null query means no status value is sent.
     */
    ALL(null),
    TRANSLATING("translating"),
    COMPLETE("complete");

    /**
     * Built once from values(), so getEntries returns the constants in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String query;

    BrowseStatus(String query) {
        this.query = query;
    }

    public static EnumEntries<BrowseStatus> getEntries() {
        return $ENTRIES;
    }

    public final String getQuery() {
        return query;
    }
}
