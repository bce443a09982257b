package ir.garbenex.translation

import tachiyomi.core.common.preference.Preference
import tachiyomi.core.common.preference.PreferenceStore
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class TranslationPreferences {
    val store: PreferenceStore = Injekt.get()

    /**
     * Stored under "__APP_STATE_garbenex_opened_full_releases"; reads as an empty set until first
     * written.
     */
    fun openedFullReleases(): Preference<Set<String>> =
        store.getStringSet(key = "__APP_STATE_${"garbenex_opened_full_releases"}", defaultValue = emptySet())
}
