/*
 * Lists the five situations that can raise a sign-in prompt. getEntries returns a list that is
 * built once from values().
 */
package ir.garbenex.auth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SignInContext {
    VOTE,
    FOLLOW,
    PERSONAL_ALERTS,
    SUPPORTER,
    CHAPTER_GATE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SignInContext> getEntries() {
        return ENTRIES;
    }
}
