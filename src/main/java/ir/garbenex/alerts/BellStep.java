/*
 * Fixed set of three constants in declaration order; getEntries returns an EnumEntries list built
 * once from values() when the class loads.
 */
package ir.garbenex.alerts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BellStep {
    OPEN_ALERTS,
    SHOW_CATEGORIES,
    SHOW_SETTINGS_STEPS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BellStep> getEntries() {
        return $ENTRIES;
    }
}
