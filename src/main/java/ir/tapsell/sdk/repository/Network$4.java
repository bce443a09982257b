/*
 * Records whether the device is located in the EU from a location lookup response and persists
 * that through ExtraInfoHolder.
 */
package ir.tapsell.sdk.repository;

import ir.tapsell.sdk.ExtraInfoHolder;
import ir.tapsell.sdk.ExtraInfoStore;
import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.responseModels.LocationEuropean;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;

class LocationEuroCallBack extends ResponseWithErrorHandling<LocationEuropean, DefaultErrorModel> {
     @Override
     public final void onSuccess(LocationEuropean locationEuropean) {
         // A true result stores GDPR_EU and false stores GDPR_OUTSIDE_EU; both write the same
         // gdprLocation key.
         if (locationEuropean.result) {
             ExtraInfoStore.getInstance().put("gdprLocation", "GDPR_EU");
         } else {
             ExtraInfoStore.getInstance().put("gdprLocation", "GDPR_OUTSIDE_EU");
         }

         ExtraInfoHolder.instance.save();
     }

     @Override
     public final void onError(DefaultErrorModel defaultErrorModel) {
     }

     @Override
     public final void onError(Throwable throwable) {
     }
}
