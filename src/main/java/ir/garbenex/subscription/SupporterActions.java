package ir.garbenex.subscription;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Every interaction the supporter flow can produce.
 */
public final class SupporterActions {
    public final Function0 onRetry;
    public final Function0 onCta;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onOpenWall;
    public final Function1 onWallOptIn;
    public final Function0 onToggleLetter;
    public final Function0 onRenew;
    public final Function0 onDismissError;

    /**
     * Parameter order differs from field declaration order, so arguments are matched by position
     * to onBack, onSelect, onCta, onRenew, onToggleLetter, onOpenWall, onWallOptIn, onRetry,
     * onDismissError.
     */
    public SupporterActions(final Function0 onBack, final Function1 onSelect, final Function0 onCta, final Function0 onRenew, final Function0 onToggleLetter, final Function0 onOpenWall, final Function1 onWallOptIn, final Function0 onRetry, final Function0 onDismissError) {
        // Each getClass call throws NullPointerException on a null callback before any field is
        // assigned.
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
