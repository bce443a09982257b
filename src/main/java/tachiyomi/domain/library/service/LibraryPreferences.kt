package tachiyomi.domain.library.service

import tachiyomi.core.common.preference.PreferenceStore

class LibraryPreferences(
    private val preferenceStore: PreferenceStore,
) {
    /** Clears the chapter cache each time the app is launched. */
    val autoClearChapterCache = preferenceStore.getBoolean("auto_clear_chapter_cache", false)

    /** What swiping a chapter row does. */
    enum class ChapterSwipeAction {
        ToggleRead,
        ToggleBookmark,
        Download,
        Disabled,
    }
}
