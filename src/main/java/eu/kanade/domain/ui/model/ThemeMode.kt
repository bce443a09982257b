/*
 * Whether the app uses a light or a dark theme, or follows the system setting.
 */
package eu.kanade.domain.ui.model

enum class ThemeMode {
    LIGHT,
    DARK,
    SYSTEM,
}
