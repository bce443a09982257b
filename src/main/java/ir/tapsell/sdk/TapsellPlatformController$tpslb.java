/*
 * Reports a show failure to a TapsellAdShowListener when run, with the message chosen by the kind
 * given to the constructor: 0 for an expired or invalid ad, 1 for an ad already shown, and any
 * other value for an unsupported ad type.
 */
package ir.tapsell.sdk;

public final class TapsellPlatformController$tpslb implements Runnable {

    // Selects which error message run() reports
    public final int $r8$classId;
    public final TapsellAdShowListener tpsla;

    public TapsellPlatformController$tpslb(TapsellAdShowListener listener, int kind) {
        this.$r8$classId = kind;
        this.tpsla = listener;
    }

    @Override
    public final void run() {
        switch ($r8$classId) {
            case 0:
                // With a null listener, every case returns without reporting anything.
                if (tpsla != null) {
                    tpsla.onError("Ad is Expired/Invalid.");
                }
                return;
            case 1:
                if (tpsla != null) {
                    tpsla.onError("Ad is already shown.");
                }
                return;
            default:
                if (tpsla != null) {
                    tpsla.onError("This type of ad is not supported with this version of sdk.");
                }
        }
    }
}
