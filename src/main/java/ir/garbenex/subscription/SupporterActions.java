/*
 * Bundles nine callbacks into one immutable object: seven take no argument, one takes a PlanDto
 * and one takes a Boolean.
 */
package ir.garbenex.subscription;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Every interaction the supporter flow can produce.
 */
public final class SupporterActions {
    public final Function0<Unit> onRetry;
    public final Function0<Unit> onCta;
    public final Function1<PlanDto, Unit> onSelect;
    public final Function0<Unit> onBack;
    public final Function0<Unit> onOpenWall;
    public final Function1<Boolean, Unit> onWallOptIn;
    public final Function0<Unit> onToggleLetter;
    public final Function0<Unit> onRenew;
    public final Function0<Unit> onDismissError;

    /**
     * Parameter order differs from field order, starting with onBack, onSelect, onCta and onRenew,
     * so callers using positional arguments must follow this list.
     */
    public SupporterActions(final Function0<Unit> onBack, final Function1<PlanDto, Unit> onSelect, final Function0<Unit> onCta, final Function0<Unit> onRenew, final Function0<Unit> onToggleLetter, final Function0<Unit> onOpenWall, final Function1<Boolean, Unit> onWallOptIn, final Function0<Unit> onRetry, final Function0<Unit> onDismissError) {
        // Each getClass call throws NullPointerException for a null argument before any field is
        // assigned, so no instance is ever built holding a null callback.
        onBack.getClass();
        onSelect.getClass();
        onCta.getClass();
        onRenew.getClass();
        onToggleLetter.getClass();
        onOpenWall.getClass();
        onWallOptIn.getClass();
        onRetry.getClass();
        onDismissError.getClass();
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onCta = onCta;
        this.onRenew = onRenew;
        this.onToggleLetter = onToggleLetter;
        this.onOpenWall = onOpenWall;
        this.onWallOptIn = onWallOptIn;
        this.onRetry = onRetry;
        this.onDismissError = onDismissError;
    }
}
