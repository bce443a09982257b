package ir.garbenex.source.backend;

import java.util.LinkedHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public abstract class BackendNetworkKt {

    /**
     * Host part of the backend base URL. It falls back to a fixed address if the URL does not
     * parse or has no host.
     */
    public static final String BACKEND_HOST;

    // Base client -> derived client with the backend auth interceptor attached
    public static final LinkedHashMap backendClientCache;

    /**
     * Each distinct base client maps to one derived client carrying BackendAuthInterceptor, built
     * on first request and reused afterwards.
     */
    public static final OkHttpClient backendClient(OkHttpClient okHttpClient) {
        LinkedHashMap map = backendClientCache;
        // Rejects a null client with NullPointerException before the lock is taken.
        okHttpClient.getClass();
        // Lookup and insert happen under one lock, so concurrent first calls for the same client
        // build only one derived client.
        synchronized (map) {
            LinkedHashMap map2 = backendClientCache;
            Object objBuild = map2.get(okHttpClient);
            if (objBuild == null) {
                OkHttpClient.Builder builderNewBuilder = okHttpClient.newBuilder();
                builderNewBuilder.addInterceptor(new BackendAuthInterceptor());
                objBuild = builderNewBuilder.build();
                map2.put(okHttpClient, objBuild);
            }
            return (OkHttpClient) objBuild;
        }
    }

    static {
        String host;
        HttpUrl httpUrlParse = HttpUrl.Companion.parse("https://backend.example/api/v1");
        if (httpUrlParse == null || (host = httpUrlParse.host()) == null) {
            host = "10.0.2.2";
        }
        BACKEND_HOST = host;
        backendClientCache = new LinkedHashMap();
    }
}
