/*
 * Value that pairs a translation item with its local library manga id and unread count, with all
 * three fields taking part in equality and hashing.
 */
package ir.garbenex.translation;

/**
 * A translating library entry surfaced to the UI.
 *
 * localMangaId is the local library manga id; unread is the local unread-chapter count.
 */
public final class LibraryTranslatingRow {
    public final TranslationItemDto item;
    public final long localMangaId;
    public final long unread;

    public LibraryTranslatingRow(TranslationItemDto item, long localMangaId, long unread) {
        this.item = item;
        this.localMangaId = localMangaId;
        this.unread = unread;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LibraryTranslatingRow) {
                LibraryTranslatingRow row = (LibraryTranslatingRow) o;
                // Rows match only when the item, local id and unread count all agree, so one item
                // under two local ids gives two distinct rows.
                if (item.equals(row.item) && localMangaId == row.localMangaId && unread == row.unread) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = item.hashCode() * 31;
        long localMangaId = this.localMangaId;
        long unread = this.unread;
        // Each long is folded to an int, high bits XOR low bits, and combined in steps of times
        // 31: item hash 0, id 1 and unread 2 give 33.
        return (i + (int) (localMangaId ^ localMangaId >>> 32)) * 31 + (int) (unread ^ unread >>> 32);
    }

    @Override
    public final String toString() {
        return "LibraryTranslatingRow(item=" + item + ", localMangaId=" + localMangaId + ", unread=" + unread + ")";
    }
}
