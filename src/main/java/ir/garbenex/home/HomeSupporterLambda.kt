/*
 * Draws one of several small Compose elements, chosen by an integer id fixed at construction:
 * plain icons, a check-mark badge with a label, or a dimmed text. The class is invoked like a
 * function, so an instance can fill a no-argument composable slot. Each branch takes its colors
 * from the supplied ColorScheme, so the elements follow the active theme.
 */
package ir.garbenex.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.tachiyomi.R
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Small composable slots used by the home supporter screens; [classId] selects which one is drawn.
 */
internal class HomeSupporterLambda(
    private val scheme: ColorScheme,
    private val classId: Int,
) {
    /**
     * Must be called from a composable context. It keeps no state, so recomposition redraws the
     * same branch for the same id.
     */
    @Composable
    operator fun invoke() {
        // Ids 0 through 5 each have their own branch. Any other value, such as 6 or -1, falls
        // through to the back-arrow branch.
        when (this.classId) {
            // Only this close icon and the one in branch 5 carry accessibility descriptions. Every
            // other icon here passes a null description.
            0 -> {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(R.string.home_c_guest_dismiss),
                    modifier = Modifier,
                    tint = scheme.onSurfaceVariant
                )
            }
            1 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = null,
                    modifier = Modifier,
                    tint = scheme.onSurface
                )
            }
            2 -> {
                Icon(
                    imageVector = Icons.Filled.Settings,
                    contentDescription = null,
                    modifier = Modifier,
                    tint = scheme.onSurface
                )
            }
            // Places a badge and a label side by side, vertically centered, with 9 dp between
            // them.
            3 -> {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(9.dp)
                ) {
                    // The 22 dp circle is filled with the primary color at 16 percent alpha. This
                    // gives a light tint behind the 14 dp check icon, which, centered, leaves 4 dp
                    // of margin on each side.
                    Box(
                        modifier = Modifier
                            .size(22.dp)
                            .background(
                                color = scheme.primary.copy(alpha = 0.16f),
                                shape = CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = scheme.primary
                        )
                    }
                    // The label is bold at a fractional 11.5 sp and muted with onSurfaceVariant.
                    Text(
                        text = stringResource(R.string.garbenex_auth_verified),
                        color = scheme.onSurfaceVariant,
                        fontSize = 11.5.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // The fixed literal is drawn at half the alpha of onSurfaceVariant. Unlike the other
            // texts here, it does not come from a string resource.
            4 -> {
                Text(
                    text = "09xx xxx xxxx",
                    color = scheme.onSurfaceVariant.copy(alpha = 0.5f)
                )
            }
            // Unlike branch 0, this close icon is fixed at 20 dp and uses a different
            // accessibility string.
            5 -> {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(R.string.news_search_clear),
                    modifier = Modifier.size(20.dp),
                    tint = scheme.onSurfaceVariant
                )
            }
            else -> {
                // Takes the size from its parent and the onSurface tint, as in branches 1 and 2.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    modifier = Modifier,
                    tint = scheme.onSurface
                )
            }
        }
    }
}
