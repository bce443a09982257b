/*
 * Builds the app's Material colour scheme from preferences and wraps content in it. Accent, theme
 * mode and the AMOLED flag are collected as state, so a change to any of them recomposes, and the
 * scheme is rebuilt only when the seed, darkness or AMOLED value changes.
 */
package eu.kanade.presentation.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.materialkolor.dynamicColorScheme
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.domain.ui.model.AppAccent
import eu.kanade.domain.ui.model.ThemeMode
import ir.garbenex.ui.design.GarbenexTokens
import tachiyomi.presentation.core.util.collectAsState
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The app's theme: colours grown from the accent ([appAccent], else the chosen one), light or dark
 * as the theme mode says, pure black backgrounds when AMOLED is on.
 */
@Composable
fun TachiyomiTheme(appAccent: AppAccent? = null, content: @Composable () -> Unit) {
    val uiPreferences = remember { Injekt.get<UiPreferences>() }
    val chosenAccent = uiPreferences.appAccent.collectAsState().value
    val themeMode = uiPreferences.themeMode.collectAsState().value
    val amoled = uiPreferences.themeDarkAmoled.collectAsState().value
    val isDark = when (themeMode) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        // SYSTEM follows the device setting at composition time.
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
    }
    // A passed accent overrides the chosen one, which the preview tiles rely on.
    val seed = (appAccent ?: chosenAccent).seed
    // AMOLED applies only in dark mode: light mode with AMOLED on still gets the normal scheme.
    val colorScheme = remember(seed, isDark, amoled) { dynamicColorScheme(seed, isDark, isDark && amoled) }
    MaterialTheme(colorScheme = colorScheme, content = content)
}

/**
 * DEFAULT uses the token accent; the other accents are fixed colours.
 */
private val AppAccent.seed: Color
    get() = when (this) {
        AppAccent.DEFAULT -> GarbenexTokens.Accent
        AppAccent.PINK -> Color(0xFFE91E63)
        AppAccent.TEAL -> Color(0xFF009688)
        AppAccent.ORANGE -> Color(0xFFFF9800)
        AppAccent.BLUE -> Color(0xFF2196F3)
    }
