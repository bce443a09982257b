package eu.kanade.domain.base

import android.content.Context
import tachiyomi.core.common.preference.PreferenceStore

class BasePreferences(
    val context: Context,
    private val preferenceStore: PreferenceStore,
) {
    /** Set once the first-run onboarding has been finished. */
    val shownOnboardingFlow = preferenceStore.getBoolean("shown_onboarding_flow", false)

    /** Images past this many pixels on a side are not decoded to hardware bitmaps (ImageUtil). */
    val hardwareBitmapThreshold = preferenceStore.getInt("pref_hardware_bitmap_threshold", 2048)

    val alwaysDecodeLongStripWithSSIV = preferenceStore.getBoolean("always_decode_long_strip_with_ssiv", false)
}
