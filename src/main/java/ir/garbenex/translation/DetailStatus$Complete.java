/*
 * Detail status case that carries one translation item; equality and hashing rest on that item
 * alone, and equals and hashCode call it directly, so it must not be null.
 */
package ir.garbenex.translation;

public final class DetailStatus$Complete implements DetailStatus {
    public final TranslationItemDto item;

    public DetailStatus$Complete(TranslationItemDto item) {
        this.item = item;
    }

    @Override
    public final boolean equals(Object o) {
        // The identity check comes first; otherwise only another Complete with an equal item
        // matches.
        if (this != o) {
            if (o instanceof DetailStatus$Complete) {
                DetailStatus$Complete complete = (DetailStatus$Complete) o;
                if (item.equals(complete.item)) {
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
        return "Complete(item=" + item + ")";
    }
}
