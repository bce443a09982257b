/*
 * Queued detail status that holds one translation item; equality and the hash follow the item
 * alone, and toString prints it as Queued(item=...).
 */
package ir.garbenex.translation;

public final class DetailStatus$Queued implements DetailStatus {
    public final TranslationItemDto item;

    public DetailStatus$Queued(TranslationItemDto item) {
        this.item = item;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // Because the same class is required, a Queued and an InProgress that wrap one item
            // stay distinct.
            if (o instanceof DetailStatus$Queued) {
                DetailStatus$Queued queued = (DetailStatus$Queued) o;
                if (item.equals(queued.item)) {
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
        return "Queued(item=" + item + ")";
    }
}
