/*
 * Immutable model of one notification setting row. It holds the key, two int resource ids for
 * title and description, and flags for checked and locked. Rows built by
 * NotificationSettingsLogic.row never have checked and locked both true, because that method
 * clears checked whenever the row is locked. Equality compares all five fields.
 */
package ir.garbenex.alerts;

public final class SettingsRow {
    public final boolean checked;
    public final int descRes;
    public final SettingsKey key;
    public final boolean locked;
    public final int titleRes;

    public SettingsRow(SettingsKey key, int titleRes, int descRes, boolean checked, boolean locked) {
        this.key = key;
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.checked = checked;
        this.locked = locked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsRow)) {
            return false;
        }
        SettingsRow settingsRow = (SettingsRow) other;
        return this.key == settingsRow.key && this.titleRes == settingsRow.titleRes && this.descRes == settingsRow.descRes && this.checked == settingsRow.checked && this.locked == settingsRow.locked;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the order key, titleRes, descRes, checked, locked. Before each
        // next field's hash is added, the running total is multiplied by 31, so rows that differ
        // in any one field usually hash apart.
        return Boolean.hashCode(this.locked) + ((Boolean.hashCode(this.checked) + ((Integer.hashCode(this.descRes) + ((Integer.hashCode(this.titleRes) + (this.key.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SettingsRow(key=" + this.key + ", titleRes=" + this.titleRes + ", descRes=" + this.descRes + ", checked=" + this.checked + ", locked=" + this.locked + ")";
    }
}
