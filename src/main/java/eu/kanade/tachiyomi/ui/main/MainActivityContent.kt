/*
 * Wraps the activity's main body in the app theme. Inside it, the theme's small body text style
 * and on-background colour become the defaults for everything composed in the body unless a child
 * overrides them.
 */
package eu.kanade.tachiyomi.ui.main

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import eu.kanade.presentation.theme.TachiyomiTheme

/**
 * Raw root composable: theme + locals + main body.
 */
internal class MainActivityContent(
    private val activity: MainActivity,
    private val isLaunch: Boolean,
) {
    @Composable
    operator fun invoke() {
        TachiyomiTheme {
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.bodySmall,
                LocalContentColor provides MaterialTheme.colorScheme.onBackground,
            ) {
                // isLaunch is passed through unchanged; the body decides what it means.
                activity.MainActivityBody(isLaunch)
            }
        }
    }
}
