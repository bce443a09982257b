package ir.garbenex.ui.manga;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Lock state: free, or locked until the reader logs in.
 */
public enum NdLockState {
    /**
     * Declaration order sets the ordinals and the order in which getEntries lists them.
     */
    FREE,
    LOCKED;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NdLockState> getEntries() {
        return $ENTRIES;
    }
}
