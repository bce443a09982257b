/*
 * Defines + on padding values so that two paddings add up side by side.
 */
package tachiyomi.presentation.core.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalLayoutDirection

/** The two paddings added side by side. */
@Composable
@ReadOnlyComposable
operator fun PaddingValues.plus(other: PaddingValues): PaddingValues {
    // Start and end depend on layout direction, so both paddings are resolved in the current
    // direction before adding. For example, start 8 dp plus start 16 dp gives start 24 dp in
    // either direction.
    val layoutDirection = LocalLayoutDirection.current
    // Top and bottom do not depend on direction and are summed directly.
    return PaddingValues(
        start = calculateStartPadding(layoutDirection) + other.calculateStartPadding(layoutDirection),
        end = calculateEndPadding(layoutDirection) + other.calculateEndPadding(layoutDirection),
        top = calculateTopPadding() + other.calculateTopPadding(),
        bottom = calculateBottomPadding() + other.calculateBottomPadding(),
    )
}
