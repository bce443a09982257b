/*
 * Handles a native video suggestion-list response by first applying the response's random
 * direct-ad selection and user id, then passing it to tpsla. Error bodies and exceptions only have
 * their message read.
 */
package ir.tapsell.sdk.repository;

import ir.tapsell.sdk.ExtraInfoHolder;
import ir.tapsell.sdk.ExtraInfoStore;
import ir.tapsell.sdk.SuggestionDispatcher;
import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;
import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListNativeVideoResponseModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;

import org.intellij.markdown.flavours.gfm.StrikeThroughDelimiterParser;

// Every callback ends by throwing a NullPointerException.
class SuggestionListNativeVideoResponseModelNetwork extends ResponseWithErrorHandling<SuggestionListNativeVideoResponseModel, DefaultErrorModel> {
    @Override
    public final void onSuccess(SuggestionListNativeVideoResponseModel response) {
        // getSelectDirectAdRandomly returns a Boolean, so it is checked for null before being
        // unboxed; a null or false value skips handleSelectDirect.
        if (response != null && response.getSelectDirectAdRandomly() != null && response.getSelectDirectAdRandomly()) {
            SuggestionDispatcher.handleSelectDirect(response);
        }

        if (response != null && response.getTapsellUserId() != null) {
            ExtraInfoStore store = ExtraInfoStore.getInstance();
            String userId = response.getTapsellUserId().toString();
            // The cached user id is cleared before the new id is stored under tapsell-user-id and
            // set on the shared UserExtraInfo.
            store.setCachedUserId(null);
            store.put("tapsell-user-id", userId);
            ((UserExtraInfo) ExtraInfoHolder.instance.userExtraInfo).setUserId(userId);
        }

        StrikeThroughDelimiterParser.tpsla(response);
        throw null;
    }

    @Override
    public final void onError(DefaultErrorModel errorModel) {
        errorModel.getMessage();
        throw null;
    }

    @Override
    public final void onError(Throwable throwable) {
        throwable.getMessage();
        throw null;
    }
}
