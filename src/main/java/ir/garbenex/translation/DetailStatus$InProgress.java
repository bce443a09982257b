/*
 * In-progress detail status that wraps one translation item; two instances are equal exactly when
 * their items are equal, and a null item would make equals and hashCode throw.
 */
package ir.garbenex.translation;

public final class DetailStatus$InProgress implements DetailStatus {
    public final TranslationItemDto item;

    public DetailStatus$InProgress(TranslationItemDto item) {
        this.item = item;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // The type check comes first, so a Complete or Queued that holds the same item is
            // never equal to this.
            if (o instanceof DetailStatus$InProgress) {
                DetailStatus$InProgress progress = (DetailStatus$InProgress) o;
                if (item.equals(progress.item)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return item.hashCode();
    }

    @Override
    public final String toString() {
        return "InProgress(item=" + item + ")";
    }
}
