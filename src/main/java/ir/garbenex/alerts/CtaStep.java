/*
 * Three-constant enum in declaration order, exposing an EnumEntries list built once from values()
 * at class load.
 */
package ir.garbenex.alerts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CtaStep {
    NONE,
    SYSTEM_PROMPT,
    SETTINGS_STEPS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CtaStep> getEntries() {
        return $ENTRIES;
    }
}
