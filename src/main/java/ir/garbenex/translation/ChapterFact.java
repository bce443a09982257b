/*
 * Immutable value for one chapter that compares and hashes all three fields, so equal facts
 * collapse together in sets and map keys.
 */
package ir.garbenex.translation;

/** Facts about one chapter: its id, its chapter number and whether it has been read. */
public final class ChapterFact {
    public final long id;
    public final double number;
    public final boolean read;

    public ChapterFact(long id, double number, boolean read) {
        this.id = id;
        this.number = number;
        this.read = read;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChapterFact)) {
            return false;
        }
        ChapterFact fact = (ChapterFact) o;
        if (id != fact.id) {
            return false;
        }
        // Double.compare makes a NaN number equal to itself and keeps 0.0 and -0.0 apart, which
        // matches the bit-based hash below.
        if (Double.compare(number, fact.number) != 0) {
            return false;
        }
        return read == fact.read;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        long doubleToLongBits = Double.doubleToLongBits(number);
        // The id's high and low 32 bits are folded together, then the number's bits, then 1231 or
        // 1237 for the read flag.
        return ((int) (id ^ id >>> 32) * 31 + (int) (doubleToLongBits >>> 32 ^ doubleToLongBits)) * 31
                + (read ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ChapterFact(id=" + id + ", number=" + number + ", read=" + read + ")";
    }
}
