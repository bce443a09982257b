/*
 * Declares the same five constants as SignInContext, in the same order. ENTRIES is built once from
 * values() and is returned by getEntries.
 */
package ir.garbenex.auth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The benefit a sign-in prompt leads with. */

public enum SignInLead {
    VOTE,
    FOLLOW,
    PERSONAL_ALERTS,
    SUPPORTER,
    CHAPTER_GATE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SignInLead> getEntries() {
        return ENTRIES;
    }
}
