package ir.garbenex.alerts;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class NotificationSettingsLogic {
    public static final Set guestKeys;

    static {
        SettingsKey settingsKey = SettingsKey.NEWS;
        // Only NEWS and TEAM stay editable for guests.
        guestKeys = SetsKt.setOf(settingsKey, SettingsKey.TEAM);
    }

    // Guests may only change the keys in guestKeys; every other row is locked and shown unchecked.
    public static SettingsRow row(SettingsKey key, int titleRes, int descRes, boolean enabled, boolean isGuest) {
        // Non-guests are never locked, so for them checked simply follows enabled.
        boolean locked = isGuest && !guestKeys.contains(key);
        return new SettingsRow(key, titleRes, descRes, enabled && !locked, locked);
    }
}
