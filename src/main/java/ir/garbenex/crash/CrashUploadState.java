/*
 * Lists the three states a crash report upload can be in. getEntries returns a list that is built
 * once.
 */
package ir.garbenex.crash;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CrashUploadState {
    PENDING,
    SENT,
    QUEUED,
    ;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CrashUploadState> getEntries() {
        return ENTRIES;
    }
}
