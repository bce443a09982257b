/*
 * Lists five constants, GUEST, PURCHASE, ACTIVE, EXPIRING and EXPIRED, exposed in declaration
 * order through getEntries, an EnumEntries built once from values().
 */
package ir.garbenex.subscription;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SupporterVariant {
    GUEST,
    PURCHASE,
    ACTIVE,
    EXPIRING,
    EXPIRED;

    private static final EnumEntries<SupporterVariant> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SupporterVariant> getEntries() {
        return $ENTRIES;
    }
}
