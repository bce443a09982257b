/*
 * Reader settings kept in the preference store; the page-number switch is on until the reader
 * turns it off.
 */
package eu.kanade.tachiyomi.ui.reader.setting

import tachiyomi.core.common.preference.PreferenceStore

class ReaderPreferences(
    private val preferenceStore: PreferenceStore,
) {
    val showPageNumber = preferenceStore.getBoolean("reader_show_page_number", true)

    /** Which tap zones swap sides. */
    enum class TappingInvertMode {
        NONE,
        HORIZONTAL,
        VERTICAL,
        BOTH,
    }
}
