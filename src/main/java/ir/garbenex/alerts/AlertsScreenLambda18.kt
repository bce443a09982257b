/*
 * Re-invokes SmallButton with the arguments it holds, so a recomposition can call the button again
 * without its caller. The colour is rebuilt from its raw Long bits and the elevation from a Float.
 * The stored changed flags, with bit 1 set, and the defaults value are passed along.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package ir.garbenex.alerts

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlin.jvm.functions.Function2

class AlertsScreenLambda18(
    private val text: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val containerColor: Long,
    private val elevation: Float,
    private val changedFlags: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument from the caller is not used; only the flags held when the wrapper was
     * built reach SmallButton.
     */
    override fun invoke(composer: Composer, changed: Int): Unit = (::SmallButton as Function8<String, Boolean, () -> Unit, Color, Dp, Composer, Int, Int, Unit>)(
        text,
        enabled,
        onClick,
        Color(containerColor.toULong()),
        Dp(elevation),
        composer,
        updateChangedFlags(changedFlags or 1),
        defaults,
    )
}
