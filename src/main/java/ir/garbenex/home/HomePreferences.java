/*
 * Holds the PreferenceStore passed in and exposes it through the public store field.
 */
package ir.garbenex.home;

import tachiyomi.core.common.preference.PreferenceStore;

public final class HomePreferences {
    public final PreferenceStore store;

    public HomePreferences(PreferenceStore store) {
        this.store = store;
    }
}
