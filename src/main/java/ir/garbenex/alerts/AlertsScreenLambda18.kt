package ir.garbenex.alerts

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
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
     * Replays SmallButton with the captured arguments. The low bit is set on changedFlags before
     * it is passed, and defaults goes through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int): Unit = AlertsScreenKt.SmallButton_lXUZ9E8(
        text,
        enabled,
        onClick,
        containerColor,
        elevation,
        composer,
        Updater.updateChangedFlags(changedFlags or 1),
        defaults,
    )
}
