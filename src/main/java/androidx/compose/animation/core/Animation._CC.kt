/*
 * Holds independent static helpers with no shared state. They build strings by appending values
 * between a prefix and suffixes, and they combine hash codes one step at a time as (accumulator +
 * hash) * multiplier. Other helpers do small arithmetic, and some forward to library calls with
 * fixed default arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.animation.core

import androidx.biometric.BiometricManager
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.concurrent.futures.CallbackToFutureAdapter

internal abstract class `Animation$_CC` : CallbackToFutureAdapter.Resolver<Any?> {
    companion object {
/**
 * Returns the builder itself so more text can be appended. For example, m_3(5, "a=", ";") holds
 * "a=5;".
 */
@JvmStatic
fun m_3(i: Int, s: String, s2: String): StringBuilder {
  return StringBuilder(s).append(i).append(s2)
}

@JvmStatic
fun m_2(i: Int, i2: Int, s: String, s2: String, s3: String): StringBuilder {
  return StringBuilder(s).append(i).append(s2).append(i2).append(s3)
}

@JvmStatic
fun m_4(s: String, s2: String, s3: String): StringBuilder {
  return StringBuilder(s).append(s2).append(s3)
}

@JvmStatic
fun m(i: Int, s: String): String {
  return StringBuilder(s).append(i).toString()
}

@JvmStatic
fun m(i: Int, s: String, s2: String): String {
  return StringBuilder(s).append(i).append(s2).toString()
}

/**
 * Mutates the caller's builder, so the result also contains everything appended before.
 */
@JvmStatic
fun m(i: Int, s: String, builder: StringBuilder): String {
  builder.append(i)
  builder.append(s)
  return builder.toString()
}

@JvmStatic
fun m(j: Long, s: String): String {
  return StringBuilder(s).append(j).toString()
}

@JvmStatic
fun m(s: String, s2: String, s3: String): String {
  return StringBuilder(s).append(s2).append(s3).toString()
}

@JvmStatic
fun m(i: Int, i2: Int, s: String, s2: String, s3: String): String {
  return StringBuilder(s).append(i).append(s2).append(i2).append(s3).toString()
}

@JvmStatic
fun m(builder: StringBuilder, f: Float, c: Char): String {
  builder.append(f)
  builder.append(c)
  return builder.toString()
}

@JvmStatic
fun m(builder: StringBuilder, i: Int, c: Char): String {
  builder.append(i)
  builder.append(c)
  return builder.toString()
}

@JvmStatic
fun m(builder: StringBuilder, s: String, s2: String): String {
  builder.append(s)
  builder.append(s2)
  return builder.toString()
}

@JvmStatic
fun m(builder: StringBuilder, z: Boolean, c: Char): String {
  builder.append(z)
  builder.append(c)
  return builder.toString()
}

// Appends the color's text form followed by the given suffix.
@JvmStatic
fun m(j: Long, s: String, builder: StringBuilder) {
  builder.append(Color(j.toULong()).toString())
  builder.append(s)
}

/**
 * Computes (d3 - d * d2) / d4. For example, d=2, d2=3, d3=10, d4=2 gives (10 - 6) / 2 = 2.0.
 * Because this is double division, a zero d4 yields infinity or NaN rather than an exception.
 */
@JvmStatic
fun m(d: Double, d2: Double, d3: Double, d4: Double): Double {
  return (d3 - d * d2) / d4
}

/**
 * Supplies 0f as the second argument of dragTo.
 */
@JvmStatic
fun `dragTo$default`(o: AnchoredDragScope, f: Float) {
  o.dragTo(f, 0f)
}

@JvmStatic
fun m(arrayList: ArrayList<*>, i: Int): Any? {
  // Counts from the end: i=1 gives the last element. An i of 0 or above the size throws
  // IndexOutOfBoundsException.
  return arrayList[arrayList.size - i]
}

@JvmStatic
fun m(i: Int, f: Float, i2: Int): Int {
  // Uses the float's raw bit pattern as its hash. Int overflow wraps silently.
  return (i + java.lang.Float.floatToIntBits(f)) * i2
}

@JvmStatic
fun m(function3: Function3<*, *, *, *>, i: Int, i2: Int): Int {
  return (i + function3.hashCode()) * i2
}

@JvmStatic
fun m(i: Int, i2: Int, list: List<*>): Int {
  return (i + list.hashCode()) * i2
}

@JvmStatic
fun m(i: Int, i2: Int, j: Long): Int {
  // Hashes the unsigned reinterpretation of the long.
  return (i + j.toULong().hashCode()) * i2
}

@JvmStatic
fun m(i: Int, i2: Int, s: String): Int {
  // For example, m(1, 31, "a") gives (1 + 97) * 31 = 3038.
  return (i + s.hashCode()) * i2
}

@JvmStatic
fun `$default$isFinishedFromNanos`(animation: Animation<*, *>, j: Long): Boolean {
  // Elapsed time exactly equal to the duration already counts as finished.
  return j >= animation.durationNanos
}

@JvmStatic
fun m_5(obj: Any?): Boolean {
  return obj != null
}

// Returns a new exception for the caller to throw after a failed cast.
@JvmStatic
fun m(o: Any): ClassCastException {
  return ClassCastException()
}

@JvmStatic
fun m(composer: GapComposer): MutableInteractionSource {
  val mutableInteractionSourceImpl = MutableInteractionSourceImpl()
  // Stores the new instance in the composer's remembered slot and returns that same instance.
  composer.updateRememberedValue(mutableInteractionSourceImpl)
  return mutableInteractionSourceImpl
}

// Restores the canvas, then applies the given size.
@JvmStatic
fun m(manager: BiometricManager, j: Long) {
  manager.getCanvas().restore()
  manager.setSize_uvyYCjk(j)
}

@JvmStatic
fun m(f: Float, f2: Float, f3: Float, f4: Float): Float {
  // Scales and shifts linearly. For example, f=5, f2=1, f3=2, f4=3 gives 4 * 2 + 3 = 11.
  return (f - f2) * f3 + f4
}

@JvmStatic
fun `weight$default`(modifier: Modifier): Modifier {
  // Applies weight 1f with fill set to true.
  return modifier.then(LayoutWeightElement(1f, true))
}
    }
}
