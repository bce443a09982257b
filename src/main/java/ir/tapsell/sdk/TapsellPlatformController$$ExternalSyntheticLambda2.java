/*
 * Runs SDK start-up when the advertising-ID lookup reports termination, using the captured
 * Application and developer key. It may start a thread to refresh the app-set id, starts a second
 * thread with the application context, and saves the developer key. If
 * StrikeThroughDelimiterParser.tpslf() returns no configuration, it enqueues a configuration
 * request; otherwise it constructs tpslba when that configuration enables IAB. The success message
 * is logged on every path.
 */
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate$$ExternalSyntheticLambda0;
import androidx.work.impl.Processor$$ExternalSyntheticLambda2;

import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider$AdvertisingIdListener;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;
import ir.tapsell.sdk.network.remote.WebServices;

import org.intellij.markdown.flavours.gfm.StrikeThroughDelimiterParser;

public final class TapsellPlatformController$$ExternalSyntheticLambda2 implements TapsellAdvertisingIdProvider$AdvertisingIdListener {
    public final Application f$0;
    public final String f$1;

    public TapsellPlatformController$$ExternalSyntheticLambda2(Application application, String developerKey) {
        this.f$0 = application;
        this.f$1 = developerKey;
    }

    @Override
    public final void onAdIdTermination() {
        Context applicationContext = f$0.getApplicationContext();
        tpslbh store = tpslbh.tpslg();
        boolean appSetIdValid = false;
        // A stored app-set id counts as valid only when it is non-empty and its scope is
        // "developer" or "app".
        if (store.tpsla("app-set-id") != null && !store.tpsla("app-set-id").isEmpty()) {
            String appSetScope = store.tpsla("app-set-scope");
            appSetIdValid = appSetScope.equals("developer") || appSetScope.equals("app");
        }
        if (!appSetIdValid) {
            // This thread, given the context and the store, starts only when the app-set id is
            // absent, empty or has another scope.
            new Thread(new Processor$$ExternalSyntheticLambda2(27, applicationContext, store)).start();
        }
        new Thread(new AppCompatDelegate$$ExternalSyntheticLambda0(f$0.getApplicationContext(), 4)).start();
        tpslbh settings = tpslbh.tpslg();
        // The store receives the application before the developer key is written into it.
        settings.tpsle(this.f$0);
        settings.tpslb("developer-key", this.f$1);
        tpslp.tpsle.tpslb();
        SdkConfigurationResponseModel sdkConfiguration = StrikeThroughDelimiterParser.tpslf();
        // The request is only enqueued here; TapsellPlatformController$1 saves the result and
        // handles the IAB case itself, so this branch never constructs tpslba.
        if (sdkConfiguration == null) {
            tpslp.tpsle.getClass();
            String requestParam = tpslp.tpsln();
            ResponseWithErrorHandling responseHandler = WebServices.tpsla;
            tpsly.tpsla(false, 4, tpsly.tpslc("WebServices"), "getSdkConfigurations", null);
            ((tpslf) tpslat.tpsla(this.f$0)).tpsla(requestParam).enqueue(new TapsellPlatformController$1(this.f$0));
        } else if (sdkConfiguration.isIabEnabled()) {
            new tpslba(tpsly.tpsle);
        }
        // This is logged even while the configuration request is still pending, since it was only
        // enqueued.
        tpsly.tpsla(false, 4, tpsly.tpslc("TapsellPlatformController"), "Tapsell SDK v. 4.9.16 initialized successfully.", null);
        StrikeThroughDelimiterParser.tpslb();
    }
}
