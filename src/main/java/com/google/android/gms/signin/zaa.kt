package com.google.android.gms.signin

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import ir.garbenex.ui.design.GarbenexTokens
import ir.garbenex.ui.design.isDarkDesign

// The app's own colour and lookup helpers that an obfuscator moved into this package.

/** Supporter gold of the current theme. */
@Composable
@ReadOnlyComposable
fun goldColor(): Color = ir.garbenex.ui.design.goldColor()

/** A light wash of [goldColor] behind supporter cards and icons. */
@Composable
@ReadOnlyComposable
fun goldTint(): Color = goldColor().copy(alpha = 0.12f)

/** Link ink of the current theme. */
@Composable
@ReadOnlyComposable
fun linkColor(): Color = ir.garbenex.ui.design.linkColor()

object zaa {
    /** When set, the follow-time notification priming stays silent. */
    @JvmField
    var quiet: Boolean = false

    @Composable
    @ReadOnlyComposable
    fun goldColor(): Color = ir.garbenex.ui.design.goldColor()

    @Composable
    @ReadOnlyComposable
    fun goldTint(): Color = com.google.android.gms.signin.goldTint()

    /** The gold border of supporter cards. */
    @Composable
    @ReadOnlyComposable
    fun goldOutline(): Color = goldColor().copy(alpha = 0.45f)

    @Composable
    @ReadOnlyComposable
    fun linkColor(): Color = ir.garbenex.ui.design.linkColor()

    @Composable
    @ReadOnlyComposable
    fun todayInk(): Color = ir.garbenex.ui.design.todayInk()

    /** The deep accent gradient behind hero cards. */
    @Composable
    @ReadOnlyComposable
    fun accentGradientDeep(): Brush = deepGradient

    // The forms that compiled call sites use: the colour of the composition's theme, packed.
    @JvmStatic
    fun goldColor(composer: Composer): Long =
        (if (isDark(composer)) GarbenexTokens.Gold else GarbenexTokens.GoldDeep).value.toLong()

    @JvmStatic
    fun linkColor(composer: Composer): Long =
        (if (isDark(composer)) GarbenexTokens.LinkDark else GarbenexTokens.LinkLight).value.toLong()

    @JvmStatic
    fun accentGradientDeep(composer: Composer): Brush = deepGradient

    // A composable lambda compiles to a function of (Composer, changed flags), so it can be run
    // with the caller's composer.
    private val darkProbe: @Composable () -> Boolean = { isDarkDesign() }

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private fun isDark(composer: Composer): Boolean =
        (darkProbe as (Composer, Int) -> Boolean)(composer, 0)

    private val deepGradient = Brush.linearGradient(listOf(GarbenexTokens.LinkLight, GarbenexTokens.GradientDeep))

    /**
     * The backend id in a backend url such as "/manga/42/" (its last path segment), or -1 when
     * the url holds none.
     */
    @JvmStatic
    fun parseBackendId(url: String?): Long =
        url?.trimEnd('/')?.substringAfterLast('/')?.toLongOrNull() ?: -1L

    /** The view with [id] among the children of [rootView], searched child by child. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            rootView.getChildAt(i).findViewById<View>(id)?.let { return it }
        }
        return null
    }
}
