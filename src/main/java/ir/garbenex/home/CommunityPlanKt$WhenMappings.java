/*
 * Builds a table from CommunityStyle ordinals to the case numbers 1, 2 and 3 used when switching
 * on that enum, so RETURNING maps to 1, NEW_USER to 2 and GUEST to 3. Any slot that is not set
 * stays 0.
 */
package ir.garbenex.home;

public abstract class CommunityPlanKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CommunityStyle.values().length];
        // Each entry has its own try block, so if one constant is missing at run time, its
        // NoSuchFieldError is swallowed and that slot stays 0 while the other slots are still
        // filled.
        try {
            mapping[CommunityStyle.RETURNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CommunityStyle.NEW_USER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CommunityStyle.GUEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
