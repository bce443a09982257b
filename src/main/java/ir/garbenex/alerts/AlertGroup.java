/*
 * A day bucket paired with its alert items, compared as a value by both fields.
 */
package ir.garbenex.alerts;

import java.util.List;

public final class AlertGroup {
    public final DayBucket bucket;
    public final List<AlertItemDto> items;

    public AlertGroup(DayBucket dayBucket, List<AlertItemDto> list) {
        // Calling getClass throws NullPointerException for a null bucket. The list is not checked,
        // and equals and hashCode dereference it.
        dayBucket.getClass();
        this.bucket = dayBucket;
        this.items = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlertGroup)) {
            return false;
        }
        AlertGroup alertGroup = (AlertGroup) obj;
        // The bucket is compared by identity, and the items are compared by list equality.
        return this.bucket == alertGroup.bucket && this.items.equals(alertGroup.items);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 times the bucket hash plus the items hash. For example, a
        // bucket hash of 2 and an items hash of 5 give 67.
        return this.items.hashCode() + (this.bucket.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AlertGroup(bucket=" + this.bucket + ", items=" + this.items + ")";
    }
}
