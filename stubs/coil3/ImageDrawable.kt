// A stand-in for coil's Android-only Image.asDrawable (coil here is its JVM build, whose images
// are Skia bitmaps); not the app's code. Copies the pixels into an Android bitmap.
package coil3

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorSpace
import org.jetbrains.skia.ColorType

fun Image.asDrawable(resources: Resources): Drawable {
    val bytes = toBitmap(width, height, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL, ColorSpace.sRGB).readPixels()
        ?: ByteArray(width * height * 4)
    val pixels = IntArray(width * height) { i ->
        val b = { k: Int -> bytes[i * 4 + k].toInt() and 0xFF }
        (b(3) shl 24) or (b(2) shl 16) or (b(1) shl 8) or b(0)
    }
    return BitmapDrawable(resources, Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888))
}
