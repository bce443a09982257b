/* Stand-in for Compose UI's Android-only resource readers: strings by id, and painters and vectors of res/drawable (PNG bitmaps; plain <vector> files with their paths). */
package androidx.compose.ui.res

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.unit.dp
import org.jetbrains.skia.Image
import org.xmlpull.v1.XmlPullParser

@Composable
fun stringResource(id: Int): String = LocalResources.current.getString(id)

@Composable
fun stringResource(id: Int, vararg formatArgs: Any): String = LocalResources.current.getString(id, *formatArgs)

@Composable
fun painterResource(id: Int): Painter {
    val resources = LocalResources.current
    val path = remember(id) { TypedValue().also { resources.getValue(id, it, true) }.string.toString() }
    return if (path.endsWith(".xml")) {
        rememberVectorPainter(ImageVector.vectorResource(id))
    } else {
        remember(id) { BitmapPainter(Image.makeFromEncoded(resources.openRawResource(id).use { it.readBytes() }).toComposeImageBitmap()) }
    }
}

@Composable
fun ImageVector.Companion.vectorResource(id: Int): ImageVector {
    val resources = LocalResources.current
    return remember(id) { resources.loadVector(id) }
}

/** Reads a <vector> drawable: its size, viewport and the fill and stroke of each path. */
fun Resources.loadVector(id: Int): ImageVector {
    val parser = getXml(id)
    lateinit var builder: ImageVector.Builder
    while (parser.next() != XmlPullParser.END_DOCUMENT) {
        if (parser.eventType != XmlPullParser.START_TAG) continue
        val attrs = obtainAttributes(parser, ATTRS)
        fun color(attr: Int) = if (attrs.hasValue(ATTRS.indexOf(attr))) SolidColor(Color(attrs.getColor(ATTRS.indexOf(attr), 0))) else null
        fun float(attr: Int) = attrs.getFloat(ATTRS.indexOf(attr), 0f)
        // Only vector and path tags are read, and fills and strokes are plain colours only. Unlike
        // Compose, a group's transform, clip paths, alpha, tint, line caps, fill type and gradient
        // colours are dropped, so a path inside a transformed group is drawn untransformed.
        when (parser.name) {
            "vector" -> builder = ImageVector.Builder(
                defaultWidth = (attrs.getDimension(ATTRS.indexOf(android.R.attr.width), 0f) / displayMetrics.density).dp,
                defaultHeight = (attrs.getDimension(ATTRS.indexOf(android.R.attr.height), 0f) / displayMetrics.density).dp,
                viewportWidth = float(android.R.attr.viewportWidth),
                viewportHeight = float(android.R.attr.viewportHeight),
            )
            "path" -> builder.addPath(
                addPathNodes(attrs.getString(ATTRS.indexOf(android.R.attr.pathData))),
                fill = color(android.R.attr.fillColor),
                stroke = color(android.R.attr.strokeColor),
                strokeLineWidth = float(android.R.attr.strokeWidth),
            )
        }
        attrs.recycle()
    }
    return builder.build()
}

// Sorted, as obtainAttributes needs.
private val ATTRS = intArrayOf(
    android.R.attr.width, android.R.attr.height, android.R.attr.viewportWidth, android.R.attr.viewportHeight,
    android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor, android.R.attr.strokeWidth,
).sortedArray()
