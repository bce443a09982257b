/*
 * Gives access to a guest's saved vote draft as a single string preference.
 */
package ir.garbenex.vote

import tachiyomi.core.common.preference.Preference
import tachiyomi.core.common.preference.PreferenceStore
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Draft انتخاب مهمان — persist در preference وضعیت برنامه.
 */
class GuestVoteDraftStore {
    /**
     * Resolved through Injekt when the store is constructed, so a PreferenceStore must already be
     * registered; the value is empty until a draft is written.
     */
    val pref: Preference<String> = Injekt.get<PreferenceStore>()
        .getString(
            Preference.appStateKey("garbenex_vote_guest_draft"),
            ""
        )
}
