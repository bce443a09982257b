/* Stand-in for Compose's animation-graphics resources (not served here): an animated vector drawable of res/drawable read as its plain vector, painted still. */
package androidx.compose.animation.graphics.res

import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource

@Composable
fun AnimatedImageVector.Companion.animatedVectorResource(id: Int) = AnimatedImageVector(ImageVector.vectorResource(id))

@Composable
fun rememberAnimatedVectorPainter(animatedImageVector: AnimatedImageVector, atEnd: Boolean): Painter =
    rememberVectorPainter(animatedImageVector.imageVector)
