/*
 * Hands out shared Material icon vectors. Every property and function reads its icon from the
 * Icons set on each access rather than holding it in a field.
 */
package ir.tapsell.sdk

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Celebration
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's shared icons (the obfuscator moved this holder into this package). */
object AppIcons {
    val bolt: ImageVector get() = Icons.Filled.Bolt
    val star: ImageVector get() = Icons.Filled.Star

    fun getCelebration(): ImageVector = Icons.Outlined.Celebration

    fun getAdd(): ImageVector = Icons.Filled.Add

    /**
     * The auto-mirrored arrow flips in right-to-left layouts.
     */
    fun getKeyboardArrowRight(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
}
