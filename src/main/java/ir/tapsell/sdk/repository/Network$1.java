/*
 * Adapts a network response for a native banner suggestion list to a NativeBannerCallback. A
 * successful body is dispatched through SuggestionDispatcher with the callback's context and
 * listener and the flag false. An error body or a thrown exception is reduced to its message and
 * passed to onFailed.
 */
package ir.tapsell.sdk.repository;

import android.content.Context;

import ir.tapsell.sdk.DispatchCallback;
import ir.tapsell.sdk.NativeBannerCallback;
import ir.tapsell.sdk.SuggestionDispatcher;
import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListNativeBannerResponseModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;

class SuggestionListNativeBannerResponseModelNetwork extends ResponseWithErrorHandling<SuggestionListNativeBannerResponseModel, DefaultErrorModel> {
    /**
     * Supplies the context and listener used on success and receives failure messages.
     */
    public final NativeBannerCallback callback;

    public SuggestionListNativeBannerResponseModelNetwork(NativeBannerCallback responseHandler) {
        this.callback = responseHandler;
    }

    @Override
    public final void onSuccess(SuggestionListNativeBannerResponseModel response) {
        SuggestionDispatcher.dispatch((Context) this.callback.context, response, false, (DispatchCallback) this.callback.listener);
    }

    @Override
    public final void onError(DefaultErrorModel errorModel) {
        this.callback.onFailed(errorModel.getMessage());
    }

    @Override
    public final void onError(Throwable throwable) {
        this.callback.onFailed(throwable.getMessage());
    }
}
