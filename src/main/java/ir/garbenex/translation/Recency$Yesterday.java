/*
 * Single-value recency case reached through INSTANCE; it has no count, so every Yesterday is equal
 * and the hash is one fixed constant.
 */
package ir.garbenex.translation;

public final class Recency$Yesterday implements Recency {
    public static final Recency$Yesterday INSTANCE = new Recency$Yesterday();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Recency$Yesterday)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2095532612;
    }

    @Override
    public final String toString() {
        return "Yesterday";
    }
}
