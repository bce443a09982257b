/*
 * Gives access to the stored state of the alerts feature in the PreferenceStore. Each accessor
 * returns a Preference handle keyed under the "__APP_STATE_" prefix. The handle is built on every
 * call rather than cached. String values default to an empty string, the guest toggles default to
 * true, and the denied count defaults to zero.
 */
package ir.garbenex.alerts;

import eu.kanade.presentation.util.TabPreferences;

import tachiyomi.core.common.preference.Preference;
import tachiyomi.core.common.preference.PreferenceStore;

public final class AlertsPreferences {
    public final PreferenceStore store;

    public AlertsPreferences(PreferenceStore preferenceStore) {
        this.store = preferenceStore;
    }

    /**
     * The prefix and key are passed separately to the helper, together with an empty-string
     * default.
     */
    public final Preference<String> cachedPrefs() {
        Preference.Companion companion = Preference.Companion;
        return TabPreferences.preferenceWithPrefix(companion, "__APP_STATE_", "alerts_cached_prefs", this.store, "");
    }

    public final Preference<String> cachedSnapshot() {
        Preference.Companion companion = Preference.Companion;
        return TabPreferences.preferenceWithPrefix(companion, "__APP_STATE_", "alerts_cached_snapshot", this.store, "");
    }

    public final Preference<Boolean> guestNews() {
        // Concatenation gives the key "__APP_STATE_alerts_guest_news".
        String preferenceKey = "__APP_STATE_".concat("alerts_guest_news");
        // A missing value reads as true, so the guest news toggle starts enabled.
        return this.store.getBoolean(preferenceKey, true);
    }

    public final Preference<Boolean> guestTeam() {
        String preferenceKey = "__APP_STATE_".concat("alerts_guest_team");
        // Like guestNews, this reads "__APP_STATE_alerts_guest_team" and defaults to true.
        return this.store.getBoolean(preferenceKey, true);
    }

    public final Preference<String> newsTabSeenAt() {
        Preference.Companion companion = Preference.Companion;
        return TabPreferences.preferenceWithPrefix(companion, "__APP_STATE_", "alerts_news_tab_seen_at", this.store, "");
    }

    public final Preference<Integer> permissionDeniedCount() {
        // The full key is "__APP_STATE_alerts_permission_denied_count".
        String preferenceKey = "__APP_STATE_".concat("alerts_permission_denied_count");
        // The count starts at 0.
        return this.store.getInt(preferenceKey, 0);
    }

    /**
     * Stored as a string with an empty default, like the other "seen at" value.
     */
    public final Preference<String> publicSeenAt() {
        Preference.Companion companion = Preference.Companion;
        return TabPreferences.preferenceWithPrefix(companion, "__APP_STATE_", "alerts_public_seen_at", this.store, "");
    }
}
