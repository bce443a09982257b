/*
 * Holds reading progress as four immutable values: a chapter number, a read flag, a bookmark flag
 * and the last page read. One constructor is for direct use; the other takes the serializer's
 * field mask and rejects input missing any of the four elements. Equality, hashing and text form
 * use all four fields.
 */
package ir.garbenex.sync;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ProgressPush {
    public static final ProgressPush$Companion Companion = new ProgressPush$Companion();
    public final boolean bookmark;
    public final long chapter;
    public final long lastPageRead;
    public final boolean read;

    public ProgressPush(int i, long chapter, boolean read, boolean bookmark, long lastPageRead) {
        // All four low bits must be set: mask 15 passes, while 7, meaning last_page_read was
        // absent, throws the missing-field exception.
        if (15 != (i & 15)) {
            PluginExceptionsKt.throwMissingFieldException(i, 15, ProgressPush$$serializer.INSTANCE.getDescriptor());
        }
        this.chapter = chapter;
        this.read = read;
        this.bookmark = bookmark;
        this.lastPageRead = lastPageRead;
    }

    /**
     * Direct construction does no field check, because every value is given explicitly.
     */
    public ProgressPush(long chapter, boolean read, boolean bookmark, long lastPageRead) {
        this.chapter = chapter;
        this.read = read;
        this.bookmark = bookmark;
        this.lastPageRead = lastPageRead;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressPush)) {
            return false;
        }
        ProgressPush progressPush = (ProgressPush) obj;
        // Two instances are equal only when all four fields match; any one difference returns
        // false.
        if (this.chapter != progressPush.chapter || this.read != progressPush.read || this.bookmark != progressPush.bookmark || this.lastPageRead != progressPush.lastPageRead) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long chapterValue = this.chapter;
        int result = (int) (chapterValue ^ (chapterValue >>> 32));
        boolean isRead = this.read;
        int readHash = 1237;
        if (isRead) {
            readHash = 1231;
        }
        // Combines fields with multiplier 31: chapter 1, read true, bookmark false and
        // lastPageRead 0 give ((1*31+1231)*31+1237)*31+0 = 1251129.
        int combined = (((result * 31) + readHash) * 31) + (this.bookmark ? 1231 : 1237);
        long pageValue = this.lastPageRead;
        return combined * 31 + ((int) (pageValue ^ (pageValue >>> 32)));
    }

    @Override
    public final String toString() {
        long chapterValue = this.chapter;
        boolean isRead = this.read;
        boolean isBookmark = this.bookmark;
        long pageValue = this.lastPageRead;
        return "ProgressPush(chapter=" + chapterValue + ", read=" + isRead + ", bookmark=" + isBookmark + ", lastPageRead=" + pageValue + ")";
    }
}
