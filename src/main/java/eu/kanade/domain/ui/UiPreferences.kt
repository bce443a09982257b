/*
 * Holds the appearance preferences, each read from the store with its default, and turns the
 * stored date-format string into a formatter.
 */
package eu.kanade.domain.ui

import eu.kanade.domain.ui.model.AppAccent
import eu.kanade.domain.ui.model.ThemeMode
import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.core.common.preference.getEnum
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class UiPreferences(
    private val preferenceStore: PreferenceStore,
) {
    val themeMode = preferenceStore.getEnum("theme_mode", ThemeMode.SYSTEM)

    val themeDarkAmoled = preferenceStore.getBoolean("theme_dark_amoled", false)

    val appAccent = preferenceStore.getEnum("app_accent", AppAccent.DEFAULT)

    /** A date pattern; empty means the locale's short date. */
    val dateFormat = preferenceStore.getString("date_format", "")

    fun bottomBarLabels() = preferenceStore.getBoolean("bottom_bar_labels", true)

    companion object {
        // An empty string selects the locale's short date style. Any other string is used as a
        // pattern in the default locale, and an invalid pattern makes ofPattern throw.
        fun dateFormat(format: String): DateTimeFormatter = when (format) {
            "" -> DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
            else -> DateTimeFormatter.ofPattern(format, Locale.getDefault())
        }
    }
}
