/*
 * Lists three constants, PAY, SIGN_IN_AND_PAY and RENEW, exposed in declaration order through
 * getEntries, an EnumEntries built once from values().
 */
package ir.garbenex.subscription;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CtaKind {
    PAY,
    SIGN_IN_AND_PAY,
    RENEW;

    private static final EnumEntries<CtaKind> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CtaKind> getEntries() {
        return $ENTRIES;
    }
}
