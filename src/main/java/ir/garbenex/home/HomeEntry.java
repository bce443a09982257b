/*
 * Pairs a home section with the slot state it is shown in, and the one-argument constructor uses
 * READY as the slot. Equality and hashCode use both fields, so the same section in two different
 * slots makes two different entries.
 */
package ir.garbenex.home;

public final class HomeEntry {
    public final HomeSection section;
    public final Slot slot;

    public HomeEntry(HomeSection section) {
        this(section, Slot.READY);
    }

    public HomeEntry(HomeSection section, Slot slot) {
        // Calling getClass() on each argument throws NullPointerException at once if either is
        // null, so neither field can ever be null.
        section.getClass();
        slot.getClass();
        this.section = section;
        this.slot = slot;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeEntry)) {
            return false;
        }
        HomeEntry entry = (HomeEntry) o;
        // Enum constants are singletons, so comparing references is enough here.
        if (this.section != entry.section) {
            return false;
        }
        return this.slot == entry.slot;
    }

    public final int hashCode() {
        return this.slot.hashCode() + (this.section.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "HomeEntry(section=" + this.section + ", slot=" + this.slot + ")";
    }
}
