/*
 * Captures the arguments of one MetaDot_3J_VO9M call so Compose can run it again as a recompose
 * block. invoke casts its first argument to Composer, ignores the second, and forwards the
 * captured color, modifier, flags and defaults.
 */
package ir.garbenex.ui.design;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MetaDotKt$$ExternalSyntheticLambda0 implements Function2 {
    public final Modifier modifier;
    public final long textColor;
    public final int changed;
    public final int defaults;

    /**
     * The parameter order (changed, defaults, textColor, modifier) differs from both the field
     * order and the call order in invoke, so positional callers must follow this list.
     */
    public MetaDotKt$$ExternalSyntheticLambda0(int changed, int defaults, long textColor, Modifier modifier) {
        this.textColor = textColor;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // changed | 1 sets bit 0 before updateChangedFlags; the incoming changedFlags argument is
        // unused, so every re-run relies only on captured values.
        MetaDotKt.MetaDot_3J_VO9M(this.textColor, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
