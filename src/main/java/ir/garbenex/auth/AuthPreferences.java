package ir.garbenex.auth;

import eu.kanade.presentation.util.TabPreferences;

import java.util.UUID;

import tachiyomi.core.common.preference.Preference;
import tachiyomi.core.common.preference.PreferenceStore;

/**
 * Durable storage for the Garbenex session and its library-sync state.
 * Every key is stored under the "__APP_STATE_" prefix.
 */
public final class AuthPreferences {

    public final PreferenceStore preferenceStore;

    public AuthPreferences(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    /**
     * An empty string is the default and stands for no token; isLoggedIn relies on that.
     */
    public final Preference<String> authToken() {
        return TabPreferences.preferenceWithPrefix(Preference.Companion, "__APP_STATE_", "backend_auth_token", preferenceStore, "");
    }

    public final Preference<String> authUsername() {
        return TabPreferences.preferenceWithPrefix(Preference.Companion, "__APP_STATE_", "backend_auth_username", preferenceStore, "");
    }

    public final Preference<String> phone() {
        return TabPreferences.preferenceWithPrefix(Preference.Companion, "__APP_STATE_", "backend_auth_phone", preferenceStore, "");
    }

    public final Preference<String> firstName() {
        return TabPreferences.preferenceWithPrefix(Preference.Companion, "__APP_STATE_", "backend_auth_first_name", preferenceStore, "");
    }

    public final Preference<String> lastName() {
        return TabPreferences.preferenceWithPrefix(Preference.Companion, "__APP_STATE_", "backend_auth_last_name", preferenceStore, "");
    }

    public final Preference<Boolean> isPremium() {
        return preferenceStore.getBoolean("__APP_STATE_".concat("backend_is_premium"), false);
    }

    public final Preference<Boolean> isStaff() {
        return preferenceStore.getBoolean("__APP_STATE_".concat("backend_is_staff"), false);
    }

    //region Library-sync state

    /**
     * Timestamp of the last applied sync snapshot; 0 by default.
     */
    public final Preference<Long> syncSince() {
        return preferenceStore.getLong("__APP_STATE_".concat("backend_sync_since"), 0L);
    }

    /** Last library fingerprint recorded by sync. */
    public final Preference<String> syncLibraryFingerprint() {
        return TabPreferences.preferenceWithPrefix(Preference.Companion, "__APP_STATE_", "backend_sync_library_fingerprint", preferenceStore,
                "");
    }

    /**
     * Time of the last restore; 0 by default.
     */
    public final Preference<Long> syncRestoredAt() {
        return preferenceStore.getLong("__APP_STATE_".concat("backend_sync_restored_at"), 0L);
    }

    /**
     * Fingerprint of the last resolved category-id set.
     */
    public final Preference<String> syncCategoryFingerprint() {
        return TabPreferences.preferenceWithPrefix(Preference.Companion, "__APP_STATE_", "backend_sync_category_fingerprint", preferenceStore,
                "");
    }

    /**
     * Category ids last served by the backend.
     */
    public final Preference<String> syncCategoryIds() {
        return TabPreferences.preferenceWithPrefix(Preference.Companion, "__APP_STATE_", "backend_sync_category_ids", preferenceStore, "");
    }

    /**
     * Number of consecutive sync failures; 0 by default.
     */
    public final Preference<Integer> syncConsecutiveFailures() {
        return preferenceStore.getInt("__APP_STATE_".concat("backend_sync_consecutive_failures"), 0);
    }

    //endregion

    /**
     * Permanent device identity — generated once, then reused.
     */
    public final String deviceIdOrCreate() {
        Preference<String> pref = TabPreferences.preferenceWithPrefix(Preference.Companion, "__APP_STATE_", "backend_device_id", preferenceStore,
                "");
        String existing = pref.get();
        // An empty value means no id yet; any stored non-empty value is returned unchanged.
        if (existing.length() != 0) return existing;
        // A random version 4 UUID, 36 characters including four hyphens.
        String fresh = UUID.randomUUID().toString();
        // Stored before returning, so every later call gets this same id.
        pref.set(fresh);
        return fresh;
    }

    /** True as soon as an access token is cached. */
    public final boolean isLoggedIn() {
        // Only checks that the token is non-empty; nothing here checks it with the server.
        return ((CharSequence) authToken().get()).length() > 0;
    }

    /** Clears every stored session and sync field. */
    public final void clear() {
        // The device id is not deleted here, so the device identity survives sign-out. Any new
        // session or sync key must be added to this list to be wiped.
        authToken().delete();
        authUsername().delete();
        phone().delete();
        firstName().delete();
        lastName().delete();
        isPremium().delete();
        isStaff().delete();
        syncSince().delete();
        syncLibraryFingerprint().delete();
        syncRestoredAt().delete();
        syncCategoryFingerprint().delete();
        syncCategoryIds().delete();
        syncConsecutiveFailures().delete();
    }
}
