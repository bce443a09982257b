/*
 * An alert lead showing an icon, identified by its kind and tone.
 */
package ir.garbenex.alerts;

public final class AlertLead$Icon implements AlertLead {
    public final IconKind kind;
    public final IconTone tone;

    public AlertLead$Icon(IconKind iconKind, IconTone iconTone) {
        // Rejects a null kind or tone with NullPointerException, so equals and hashCode can
        // dereference both fields safely.
        iconKind.getClass();
        iconTone.getClass();
        this.kind = iconKind;
        this.tone = iconTone;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlertLead$Icon)) {
            return false;
        }
        AlertLead$Icon icon = (AlertLead$Icon) obj;
        // Kind and tone are compared by identity, and both must match.
        return this.kind == icon.kind && this.tone == icon.tone;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the kind hash plus the tone hash, following the field order used in
        // equals.
        return this.tone.hashCode() + (this.kind.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Icon(kind=" + this.kind + ", tone=" + this.tone + ")";
    }
}
