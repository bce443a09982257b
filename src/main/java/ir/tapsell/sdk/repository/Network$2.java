/*
 * Handles the response to a direct suggestion-list request. On success the body goes to
 * SuggestionDispatcher with the DispatchCallback's context, its listener cast to DirectCallback
 * and the flag true. On either kind of error only the message reaches the callback's onFailed.
 */
package ir.tapsell.sdk.repository;

import android.content.Context;

import ir.tapsell.sdk.DirectCallback;
import ir.tapsell.sdk.DispatchCallback;
import ir.tapsell.sdk.SuggestionDispatcher;
import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListDirectResponseModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;

class SuggestionListDirectResponseModelNetwork extends ResponseWithErrorHandling<SuggestionListDirectResponseModel, DefaultErrorModel> {
    public final DispatchCallback callback;

    public SuggestionListDirectResponseModelNetwork(DispatchCallback responseHandler) {
        this.callback = responseHandler;
    }

    @Override
    public final void onSuccess(SuggestionListDirectResponseModel response) {
        // Differs from the native banner handler only in the true flag and the listener type.
        SuggestionDispatcher.dispatch((Context) this.callback.context, response, true, (DirectCallback) this.callback.listener);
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
