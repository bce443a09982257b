/* Stand-in for Compose's animation-graphics AnimatedImageVector (not served here): the vector alone, without its animation targets. */
package androidx.compose.animation.graphics.vector

import androidx.compose.ui.graphics.vector.ImageVector

class AnimatedImageVector(val imageVector: ImageVector) {
    companion object
}
