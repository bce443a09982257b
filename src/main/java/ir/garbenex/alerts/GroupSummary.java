/*
 * Value pairing a count with a list of manga titles. Equality and hashing cover both fields, and
 * nothing here checks that count matches the list size.
 */
package ir.garbenex.alerts;

import java.util.List;

public final class GroupSummary {
    public final int count;
    public final List<String> mangaTitles;

    public GroupSummary(int count, List<String> list) {
        this.count = count;
        // The list reference is stored as passed and not copied here, so later changes the caller
        // makes to it show through in this object and in its hash.
        this.mangaTitles = list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupSummary)) {
            return false;
        }
        GroupSummary groupSummary = (GroupSummary) other;
        return this.count == groupSummary.count && this.mangaTitles.equals(groupSummary.mangaTitles);
    }

    @Override
    public final int hashCode() {
        // Scales the count by 31 and then adds the list hash. For example, count 2 with an empty
        // list (list hash 1) gives 62 + 1 = 63.
        return this.mangaTitles.hashCode() + (this.count * 31);
    }

    @Override
    public final String toString() {
        return "GroupSummary(count=" + this.count + ", mangaTitles=" + this.mangaTitles + ")";
    }
}
