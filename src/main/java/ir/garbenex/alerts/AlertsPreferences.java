package ir.garbenex.alerts;

import eu.kanade.presentation.util.TabPreferences;

import tachiyomi.core.common.preference.Preference;
import tachiyomi.core.common.preference.PreferenceStore;

/**
 * Every key carries the "__APP_STATE_" prefix. Renaming a key or the prefix makes previously
 * stored values unreachable.
 */
public final class AlertsPreferences {
    public final PreferenceStore store;

    public AlertsPreferences(PreferenceStore preferenceStore) {
        this.store = preferenceStore;
    }

    /**
     * The string preferences here and below default to the empty string.
     */
    public final Preference cachedPrefs() {
        Preference.Companion companion = Preference.Companion;
        return TabPreferences.preferenceWithPrefix(companion, "__APP_STATE_", "alerts_cached_prefs", this.store, "");
    }

    public final Preference cachedSnapshot() {
        Preference.Companion companion = Preference.Companion;
        return TabPreferences.preferenceWithPrefix(companion, "__APP_STATE_", "alerts_cached_snapshot", this.store, "");
    }

    public final Preference guestNews() {
        // The boolean keys are built directly rather than through the prefix helper, but the
        // stored key has the same form. Both default to true.
        String preferenceKey = "__APP_STATE_".concat("alerts_guest_news");
        return this.store.getBoolean(preferenceKey, true);
    }

    public final Preference guestTeam() {
        String preferenceKey = "__APP_STATE_".concat("alerts_guest_team");
        return this.store.getBoolean(preferenceKey, true);
    }

    public final Preference newsTabSeenAt() {
        Preference.Companion companion = Preference.Companion;
        return TabPreferences.preferenceWithPrefix(companion, "__APP_STATE_", "alerts_news_tab_seen_at", this.store, "");
    }

    public final Preference permissionDeniedCount() {
        String preferenceKey = "__APP_STATE_".concat("alerts_permission_denied_count");
        // getInt takes the default first and the key second. The count starts at 0.
        return this.store.getInt(0, preferenceKey);
    }

    public final Preference publicSeenAt() {
        Preference.Companion companion = Preference.Companion;
        return TabPreferences.preferenceWithPrefix(companion, "__APP_STATE_", "alerts_public_seen_at", this.store, "");
    }
}
