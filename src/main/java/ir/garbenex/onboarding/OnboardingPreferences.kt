/*
 * Groups the onboarding settings in the preference store: first-open time, arm, the
 * notification-permission flag and genre picks. Picks are saved as one text value and read back
 * through a flow as a set of slugs. A separate flag tracks whether the current picks have been
 * pushed.
 */
package ir.garbenex.onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import tachiyomi.core.common.preference.Preference
import tachiyomi.core.common.preference.PreferenceStore

class OnboardingPreferences(
    val preferenceStore: PreferenceStore,
) {
    /**
     * Holds 0 until a first-open time is stored.
     */
    fun firstOpenAt(): Preference<Long> =
        preferenceStore.getLong("__APP_STATE_" + "onboarding_first_open_at", 0L)

    fun arm(): Preference<String> =
        preferenceStore.getString("__APP_STATE_" + "onboarding_arm", "")

    fun askedNotifPermission(): Preference<Boolean> =
        preferenceStore.getBoolean("__APP_STATE_" + "onboarding_asked_notif", false)

    fun picksRaw(): Preference<String> =
        preferenceStore.getString("__APP_STATE_" + "onboarding_genre_picks", "")

    fun picksPushed(): Preference<Boolean> =
        preferenceStore.getBoolean("__APP_STATE_" + "onboarding_genre_picks_pushed", false)

    /** Stores the picks and marks them as not yet pushed. */
    fun setPicks(picks: ArrayList<GenrePick>) {
        // Writes one pick per line, with slug and name separated by a tab: (action, Action) and
        // (drama, Drama) become "action\tAction\ndrama\tDrama". picksChanges keeps only the text
        // before each tab.
        picksRaw().set(picks.joinToString("\n") { "${it.slug}\t${it.name}" })
        picksPushed().set(false)
    }

    /** Emits the picked slugs each time the stored picks change. */
    fun picksChanges(): Flow<Set<String>> = picksRaw().changes().map { raw ->
        raw.lineSequence().filter { it.isNotBlank() }.map { it.substringBefore('\t') }.toSet()
    }
}
