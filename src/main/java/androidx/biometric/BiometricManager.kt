package androidx.biometric

import androidx.compose.ui.graphics.Canvas

/** A drawing surface: its canvas and its packed size (the obfuscator moved it here under this name). */
class BiometricManager(private val canvas: Canvas) {
    var size: Long = 0L
        private set

    fun getCanvas(): Canvas = canvas

    fun setSize_uvyYCjk(size: Long) {
        this.size = size
    }
}
