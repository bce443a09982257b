/*
 * Starts ad-suggestion requests. Each entry point unpacks RequestParams, wraps the caller's
 * callback in the matching response handler, and builds RequestAdSuggestionJsonParams with the
 * current app info. It then enqueues a call on the InventoryApi service for the given context.
 * Results flow through the handler to SuggestionDispatcher or to the callback's onFailed. A shared
 * instance is kept behind a WeakReference and created lazily.
 */
package ir.tapsell.sdk.repository;

import android.content.Context;

import ir.tapsell.sdk.ApiEndpoints;
import ir.tapsell.sdk.AppInfoProvider;
import ir.tapsell.sdk.DispatchCallback;
import ir.tapsell.sdk.ErrorReporter;
import ir.tapsell.sdk.InventoryApi;
import ir.tapsell.sdk.LogLevel;
import ir.tapsell.sdk.Logger;
import ir.tapsell.sdk.NativeBannerCallback;
import ir.tapsell.sdk.RequestParams;
import ir.tapsell.sdk.ServiceFactory;
import ir.tapsell.sdk.models.CacheTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.platform.PlatformHelper;
import ir.tapsell.sdk.models.requestModels.RequestAdSuggestionJsonParams;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;
import ir.tapsell.sdk.network.remote.WebServices;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Random;

public final class Network {
    /**
     * Weakly held, so the shared instance can be garbage-collected when nothing else references
     * it; getInstance then recreates it.
     */
    public static WeakReference<Network> instanceRef;

    public static void requestSuggestions(RequestParams requestParams, Context context, DispatchCallback callback) {
        String zoneId = (String) requestParams.zoneId;
        CacheTypeEnum cacheType = (CacheTypeEnum) requestParams.cacheType;
        SdkPlatformEnum platform = (SdkPlatformEnum) requestParams.platform;
        HashMap extras = (HashMap) requestParams.extras;
        SuggestionListDirectResponseModelNetwork responseHandler = new SuggestionListDirectResponseModelNetwork(callback);
        ResponseWithErrorHandling webServicesHandler = WebServices.responseHandler;
        Logger.log(false, 4, Logger.formatTag("WebServices"), "getAllSuggestions", null);
        // A null zone id is logged and sometimes reported, but the request is still built and sent
        // with it.
        if (zoneId == null) {
            Logger.logError("WebServices", "ensureZoneId: ZoneId is null");
            // Only about 30% of these cases are reported.
            if (new Random().nextInt(100) >= 70) {
                ErrorReporter.getInstance().report(context, "ensureZoneId: ZoneId is null", LogLevel.ERROR);
            }
        }
        RequestAdSuggestionJsonParams params = new RequestAdSuggestionJsonParams(zoneId, cacheType,
                AppInfoProvider.getInstance().getAppInfo(), extras);
        ((InventoryApi) ServiceFactory.getService(context))
                .getAllSuggestions(ApiEndpoints.getEndpoint(), platform.name(), PlatformHelper.getInstance().getPlatform().name(), params)
                .enqueue(responseHandler);
    }

    public static void requestNativeBannerSuggestions(RequestParams requestParams, Context context, NativeBannerCallback callback) {
        String zoneId = (String) requestParams.zoneId;
        SdkPlatformEnum platform = (SdkPlatformEnum) requestParams.platform;
        HashMap extras = (HashMap) requestParams.extras;
        SuggestionListNativeBannerResponseModelNetwork responseHandler = new SuggestionListNativeBannerResponseModelNetwork(callback);
        ResponseWithErrorHandling webServicesHandler = WebServices.responseHandler;
        Logger.log(false, 4, Logger.formatTag("WebServices"), "getNativeBannerSuggestions", null);
        // Native banner requests always use the STREAMED cache type, whatever
        // requestParams.cacheType holds, and they skip the null zone id check.
        RequestAdSuggestionJsonParams params = new RequestAdSuggestionJsonParams(zoneId, CacheTypeEnum.STREAMED,
                AppInfoProvider.getInstance().getAppInfo(), extras);
        ((InventoryApi) ServiceFactory.getService(context))
                .getNativeBannerSuggestions(ApiEndpoints.getEndpoint(), platform.name(), PlatformHelper.getInstance().getPlatform().name(), params)
                .enqueue(responseHandler);
    }

    public static Network getInstance() {
        // Checks once without locking, then again inside the lock, so two threads that both saw no
        // instance do not create two.
        Network instance = instanceRef == null ? null : instanceRef.get();
        if (instance == null) {
            synchronized(Network.class) {
                Network network = instanceRef == null ? null : instanceRef.get();
                // A cleared reference counts as missing, so a collected instance is replaced by a
                // new one.
                if (network == null) {
                    network = new Network();
                    instanceRef = new WeakReference<>(network);
                }

                instance = network;
            }
        }

        return instance;
    }
}
