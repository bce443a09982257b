package ir.garbenex.intro

import tachiyomi.core.common.preference.Preference
import tachiyomi.core.common.preference.PreferenceStore

class IntroPreferences(
    private val store: PreferenceStore,
) {
    /** The intro version last seen; 0 until the intro is seen or skipped. */
    fun introSeenVersion(): Preference<Int> = store.getInt(Preference.appStateKey("intro_seen_version"), 0)

    /** The next coach mark to show; 3 means the coach marks are done. */
    fun coachStep(): Preference<Int> = store.getInt(Preference.appStateKey("intro_coach_step"), 0)
}
