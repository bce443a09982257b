package ir.garbenex.ui.manga;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** What a download tap does: enqueue the download, or show an upsell. */
public enum DownloadTap {
    /**
     * There are exactly two outcomes, and a caller switching on this must handle both.
     */
    DOWNLOAD,
    UPSELL;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DownloadTap> getEntries() {
        return $ENTRIES;
    }
}
