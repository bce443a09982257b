/*
 * Builds one ad request for a zone as a tpslan object and hands it to tpslak when run. If the
 * options are null, a fresh TapsellAdRequestOptions is used instead. The options supply the
 * platform set on the shared PlatformHelper, the cache type and the SDK platform, and the zone id,
 * listener and extras are copied into the request unchanged.
 */
package ir.tapsell.sdk;

import android.content.Context;

import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.CacheTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.platform.PlatformHelper;

import java.util.HashMap;

public final class TapsellPlatformController$tpsla implements Runnable {
    public final TapsellAdRequestOptions tpsla;
    public final TapsellAdRequestListener tpslb;
    public final String tpslc;
    public final HashMap tpsld;
    public final Context tpsle;

    public TapsellPlatformController$tpsla(Context context, String zoneId, HashMap extras, TapsellAdRequestOptions options, TapsellAdRequestListener listener) {
        this.tpsla = options;
        this.tpslb = listener;
        this.tpslc = zoneId;
        this.tpsld = extras;
        this.tpsle = context;
    }

    @Override
    public final void run() {
        TapsellAdRequestOptions myOptions;
        // A null options argument falls back to default options, so the getters below always have
        // an object to call.
        if (this.tpsla == null) {
            myOptions = new TapsellAdRequestOptions();
        } else {
            myOptions = this.tpsla;
        }
        // The platform is set on the PlatformHelper instance before the request is built.
        PlatformHelper.getInstance().setPlatform(myOptions.getDevPlatform());
        AdTypeEnum adType;
        // The ad type is always DIRECT_AD, whatever the options contain.
        adType = AdTypeEnum.DIRECT_AD;
        CacheTypeEnum cacheType = myOptions.getCacheType();
        SdkPlatformEnum sdkPlatform = myOptions.getSdkPlatform();

        tpslan request = new tpslan();
        request.tpsla = tpslc;
        request.tpslb = adType;
        request.tpslc = tpslb;
        request.tpsld = cacheType;
        request.tpsle = sdkPlatform;
        // The request holds the same extras map reference the constructor received.
        request.tpslf = tpsld;
        tpslak.tpsla(tpsle).tpsla(request, 1);
    }
}
