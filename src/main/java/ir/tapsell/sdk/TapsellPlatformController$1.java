/*
 * Handles the SDK-configuration response from the enqueued request and stores it. The model is
 * turned into JSON with the custom Gson and written under "sdk-configuration-key", an expiry time
 * is saved to shared preferences, and the disable-location flag is stored. Both error callbacks
 * are empty, so this class writes nothing when the request fails.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;
import ir.tapsell.sdk.utils.GsonHelper;

import org.intellij.markdown.flavours.gfm.StrikeThroughDelimiterParser;

class TapsellPlatformController$1 extends ResponseWithErrorHandling<SdkConfigurationResponseModel, DefaultErrorModel> {
    public final Context tpslb;

    public TapsellPlatformController$1(Context context) {
        this.tpslb = context;
    }

    @Override // ir.tapsell.sdk.network.ResponseWithErrorHandling
    public final void onError(DefaultErrorModel error) {
        // Error responses are ignored
    }

    @Override // ir.tapsell.sdk.network.ResponseWithErrorHandling
    public final void onError(Throwable t) {
        // Request failures are ignored
    }

    @Override // ir.tapsell.sdk.network.ResponseWithErrorHandling
    public final void onSuccess(SdkConfigurationResponseModel response) {
        SdkConfigurationResponseModel sdkConfigurationResponseModel = response;
        tpslbh store = tpslbh.tpslg();
        String json = GsonHelper.getCustomGson().toJson(sdkConfigurationResponseModel);
        store.getClass();
        // The store is given the context before the JSON is written under the configuration key.
        store.tpsle(this.tpslb);
        store.tpslb("sdk-configuration-key", json);
        tpslbh expiryStore = tpslbh.tpslg();
        // The stored configuration expires after 15 minutes
        long expireAt = System.currentTimeMillis() + 900000L;
        SharedPreferences.Editor editor = expiryStore.tpslh().edit();
        // expireAt is the current time in milliseconds plus 900000, so a response at 1,000,000 ms
        // stores 1,900,000.
        editor.putLong("config-expire", expireAt);
        // apply() writes to disk asynchronously, so the expiry may not be persisted yet when the
        // next lines run.
        editor.apply();
        // booleanValue() unboxes the flag, so the response must carry a disable-location value.
        tpslbh.tpslg().tpslb(this.tpslb, "disable-location", sdkConfigurationResponseModel.getDisableLocation().booleanValue());
        StrikeThroughDelimiterParser.tpslb();
        // IAB setup runs only after the configuration, expiry and location flag have been stored.
        if (sdkConfigurationResponseModel.isIabEnabled()) {
            new tpslba(tpsly.tpsle);
        }
    }
}
