/*
 * Pairs a count of new chapters with the id of the first unread chapter; both fields decide
 * equality, and the id's 64 bits are folded into the hash.
 */
package ir.garbenex.translation;

/** The count of new chapters and the id of the first unread one. */
public final class ResumeNudge {
    public final int newCount;
    public final long firstUnreadId;

    public ResumeNudge(int newCount, long firstUnreadId) {
        this.newCount = newCount;
        this.firstUnreadId = firstUnreadId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResumeNudge)) {
            return false;
        }
        ResumeNudge nudge = (ResumeNudge) o;
        if (newCount != nudge.newCount) {
            return false;
        }
        return firstUnreadId == nudge.firstUnreadId;
    }

    @Override
    public final int hashCode() {
        int i = newCount * 31;
        long firstUnreadId = this.firstUnreadId;
        // For newCount 2 and firstUnreadId 7 the hash is 2*31 + 7 = 69.
        return i + (int) (firstUnreadId ^ firstUnreadId >>> 32);
    }

    @Override
    public final String toString() {
        return "ResumeNudge(newCount=" + newCount + ", firstUnreadId=" + firstUnreadId + ")";
    }
}
