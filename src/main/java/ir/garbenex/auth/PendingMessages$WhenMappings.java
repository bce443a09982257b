/*
 * Maps each SignInContext ordinal to a 1-based branch number, from VOTE as 1 to CHAPTER_GATE as 5.
 * The array is sized to the number of constants the enum has at run time, and any ordinal that is
 * not set stays 0.
 */
package ir.garbenex.auth;

public abstract class PendingMessages$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SignInContext.values().length];
        // Each store sits in its own try block, so a constant that is missing at run time throws
        // NoSuchFieldError. That error is swallowed, which leaves only that slot at 0 while the
        // other slots still map.
        try {
            mapping[SignInContext.VOTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SignInContext.FOLLOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SignInContext.PERSONAL_ALERTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SignInContext.SUPPORTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SignInContext.CHAPTER_GATE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
