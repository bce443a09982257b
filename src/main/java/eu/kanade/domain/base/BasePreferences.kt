package eu.kanade.domain.base

import android.content.Context
import tachiyomi.core.common.preference.PreferenceStore

class BasePreferences(
    val context: Context,
    private val preferenceStore: PreferenceStore,
) {
    /** Set once the first-run onboarding has been finished. */
    val shownOnboardingFlow = preferenceStore.getBoolean("shown_onboarding_flow", false)

    val alwaysDecodeLongStripWithSSIV = preferenceStore.getBoolean("always_decode_long_strip_with_ssiv", false)
}
