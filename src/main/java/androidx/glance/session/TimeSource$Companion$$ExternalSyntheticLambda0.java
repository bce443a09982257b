/*
 * Bundles several unrelated callbacks into one class: a debug-view provider, two listener-set
 * events, a gain fade curve and a cache key factory. Only getGainFactorAt reads the id passed to
 * the constructor, and it uses the id to pick one of four DefaultGainProvider curves. Static
 * helpers build a message from a prefix and two values and throw it, or adapt CharSequence streams
 * to the j$ IntStream type.
 */
package androidx.glance.session;

import android.media.MediaFormat;
import android.media.MediaParser;
import android.view.SurfaceView;

import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public final /* synthetic */ class TimeSource$Companion$$ExternalSyntheticLambda0 implements DebugViewProvider, ListenerSet.Event, DefaultGainProvider.FadeProvider, CacheKeyFactory, ListenerSet.IterationFinishedEvent {
    // Selects which merged lambda body getGainFactorAt runs.
    public final /* synthetic */ int $r8$classId;

    @Override // androidx.media3.common.DebugViewProvider
    public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        // Always returns null, so no debug preview surface is ever supplied.
        return null;
    }

    public TimeSource$Companion$$ExternalSyntheticLambda0(int i) {
        this.$r8$classId = i;
    }

    /**
     * The message is s followed by o and then o1, so s="bad ", o=1, o1="x" gives "bad 1x"; this
     * variant throws IllegalStateException, while m$1 and m$2 throw IllegalArgumentException.
     */
    public static void m(Object o, String s, Object o1) {
        throw new IllegalStateException(new StringBuilder(s).append(o).append(o1).toString());
    }

    public static void m$1(Object o, String s, Object o1) {
        String s1 = new StringBuilder(s).append(o).append(o1).toString();
        throw new IllegalArgumentException(s1);
    }

    public static void m$2(Object o, String s, Object o1) {
        String s1 = new StringBuilder(s).append(o).append(o1).toString();
        throw new IllegalArgumentException(s1.toString());
    }

    /**
     * Casts each listener to Player.Listener, so a listener of any other type would throw
     * ClassCastException.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override // androidx.media3.common.audio.DefaultGainProvider.FadeProvider
    public final float getGainFactorAt(long j, long j2) {
        switch (this.$r8$classId) {
            case 15:
                return DefaultGainProvider.$r8$lambda$smgmLC_bfoDtwvo_bJqvmcAYcIo(j, j2);
            case 16:
                return DefaultGainProvider.$r8$lambda$TSf56pKji4HUdatqwncsPFAawFw(j, j2);
            case 17:
                return DefaultGainProvider.$r8$lambda$HrcK5IHdnvz2v_jQ8nJ2ilHdcR4(j, j2);
            // Any id other than 15, 16 or 17, including 0, falls through to this curve.
            default:
                return DefaultGainProvider.$r8$lambda$B2kTImXQfEwJr5TpJAy6XYywXWo(j, j2);
        }
    }

    @Override // androidx.media3.datasource.cache.CacheKeyFactory
    public final String buildCacheKey(DataSpec dataSpec) {
        String str = dataSpec.key;
        // An explicit key takes precedence, so two requests with different URIs but the same key
        // share one cache entry.
        return str != null ? str : dataSpec.uri.toString();
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.$r8$lambda$ufv_2XVr2AaLRht14ioTUNjfa8M((AnalyticsListener) obj, flagSet);
    }

    /**
     * Yields one value per code point, so a surrogate pair counts once here but twice in m$1
     * below, which streams UTF-16 units.
     */
    public static IntStream m(CharSequence sequence) {
        return IntStream$VivifiedWrapper.convert(sequence.codePoints());
    }

    public static IntStream m$1(CharSequence sequence) {
        return IntStream$VivifiedWrapper.convert(sequence.chars());
    }

    public static MediaFormat m(MediaParser.TrackData data) {
        return data.mediaFormat;
    }
}
