/*
 * Binds to a store's in-app billing service, reads the user's owned in-app purchases and their
 * product details, joins them per product id, and passes the result to an inventory upload.
 * connect() must run first, and BillingServiceConnection sets billingService and connected later,
 * asynchronously. refreshInventory drives the flow: queryOwnedPurchases fills the purchases map,
 * querySkuDetails fills skuDetails for those product ids, buildInventory joins the two and the
 * payload goes to uploadInventory. Failures come back as int response codes, which
 * refreshInventory turns into BillingException.
 */
package ir.tapsell.sdk.purchaseUtil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson$$ExternalSyntheticBUOutline0;

import ir.tapsell.sdk.ApiFactory;
import ir.tapsell.sdk.ApiEndpoints;
import ir.tapsell.sdk.BillingException;
import ir.tapsell.sdk.ErrorLogger;
import ir.tapsell.sdk.ExtraInfoHolder;
import ir.tapsell.sdk.InventoryApi;
import ir.tapsell.sdk.models.requestModels.IabInventoryModel;
import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;
import ir.tapsell.sdk.network.remote.WebServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.intellij.markdown.flavours.gfm.StrikeThroughDelimiterParser;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoreHandler {

    public final String billingPackage;
    public final String serviceAction;
    public final String appId;
    public final Context context;
    /**
     * Set and cleared by BillingServiceConnection; null until the service binds.
     */
    public IInAppBillingService billingService;
    /**
     * Becomes true only after the service reports in-app billing support; checked before each
     * service call and by connect().
     */
    public boolean connected = false;
    public BillingServiceConnection connection;

    public StoreHandler(Context context, String appId, String serviceAction, String billingPackage) {
        this.appId = appId;
        this.serviceAction = serviceAction;
        this.billingPackage = billingPackage;
        this.context = context;
    }


    /**
     * Pages through getPurchases until the continuation token is empty, putting one PurchaseInfo
     * per owned product into inventory.purchases keyed by productId, so a repeated productId
     * replaces the earlier entry. Returns 0 on success, 3 when not connected (also if the
     * connection drops between pages), the service's non-zero code, or -1002 when any of the three
     * lists is missing.
     */
    public final int queryOwnedPurchases(RawInventory inventory) throws RemoteException, JSONException {
        if (!connected) {
            return 3;
        }
        Context context = this.context;
        String packageName = context.getPackageName();
        // continuation token of the paged purchase query
        String groupSkuList = null;
        while (connected) {
            Bundle ownedItems = billingService.getPurchases(3, packageName, "inapp", groupSkuList);
            int response = getResponseCode(ownedItems);
            getResponseMessage(response);
            if (response != 0) {
                getResponseMessage(response);
                return response;
            }
            // The three lists are parallel: index i of each describes the same purchase, so the
            // loop reads them together.
            if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST") ||
                    !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") ||
                    !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                return -1002;
            }
            ArrayList<String> ownedSkus = ownedItems.getStringArrayList(
                    "INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(
                    "INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = ownedItems.getStringArrayList(
                    "INAPP_DATA_SIGNATURE_LIST");
            for (int i = 0; i < purchaseDataList.size(); ++i) {
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                String sku = ownedSkus.get(i);
                PurchaseInfo purchase = new PurchaseInfo();
                purchase.billingType = "inapp";
                purchase.originalJson = purchaseData;
                JSONObject json = new JSONObject(purchase.originalJson);
                purchase.orderId = json.optString("orderId");
                purchase.packageName = json.optString("packageName");
                purchase.productId = json.optString("productId");
                purchase.purchaseTime = json.optLong("purchaseTime");
                purchase.purchaseState = json.optInt("purchaseState");
                purchase.developerPayload = json.optString("developerPayload");
                // Falls back to purchaseToken when token is absent; if neither key exists the
                // token is an empty string.
                String token = purchase.token = json.optString("token", json.optString("purchaseToken"));
                purchase.signature = signature;
                TextUtils.isEmpty(token);
                inventory.purchases.put(purchase.productId, purchase);
            }
            // A non-empty token means more pages remain, and it is passed back on the next
            // getPurchases call.
            groupSkuList = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
            if (TextUtils.isEmpty(groupSkuList)) {
                return 0;
            }
        }
        return 3;
    }

    /**
     * Collects the productIds of in-app purchases already gathered, asks the service for their
     * details, and stores each SkuDetails under its productId. With no purchases it returns 0
     * without checking the connection or calling the service. A missing DETAILS_LIST yields the
     * service's non-zero code, or -1002 when that code is 0.
     */
    public final int querySkuDetails(RawInventory inventory) throws RemoteException, JSONException {
        ArrayList<String> skuList3 = new ArrayList();
        ArrayList<String> inappSkus = new ArrayList();
        Iterator allPurchases = inventory.purchases.values().iterator();
        while (allPurchases.hasNext()) {
            PurchaseInfo purchase = (PurchaseInfo) allPurchases.next();
            if (purchase.billingType.equals("inapp")) {
                inappSkus.add(purchase.productId);
            }
        }
        skuList3.addAll(inappSkus);
        if (skuList3.size() != 0) {
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList3);
            if (!connected) {
                return 3;
            }
            Bundle skuDetailsResult = billingService.getSkuDetails(3,
                    context.getPackageName(), "inapp", querySkus);
            if (!skuDetailsResult.containsKey("DETAILS_LIST")) {
                int response = getResponseCode(skuDetailsResult);
                if (response != 0) {
                    getResponseMessage(response);
                    return response;
                }
                return -1002;
            }
            Iterator responseList = skuDetailsResult.getStringArrayList("DETAILS_LIST").iterator();
            while (responseList.hasNext()) {
                String productData = (String) responseList.next();
                SkuDetails productInfo = new SkuDetails();
                productInfo.itemType = "inapp";
                productInfo.originalJson = productData;
                JSONObject json = new JSONObject(productInfo.originalJson);
                productInfo.productId = json.optString("productId");
                productInfo.skuType = json.optString("type");
                productInfo.price = json.optString("price");
                productInfo.title = json.optString("title");
                productInfo.description = json.optString("description");
                productInfo.toString();
                inventory.skuDetails.put(productInfo.productId, productInfo);
            }
        }
        return 0;
    }

    /**
     * Builds a fresh RawInventory on each call, so nothing from earlier refreshes carries over.
     * When not connected it does nothing and throws nothing. Non-zero codes become a
     * BillingException carrying that code; RemoteException maps to -1001 and JSONException to
     * -1002.
     */
    public final void refreshInventory() throws BillingException {
        RawInventory inventory = new RawInventory();
        inventory.skuDetails = new HashMap<>();
        inventory.purchases = new HashMap<>();
        boolean b = connected;
        try {
            if (b) {
                int r = queryOwnedPurchases(inventory);
                if (r != 0) {
                    throw new BillingException(r, "Error refreshing inventory (querying owned items).");
                }
                int r2 = querySkuDetails(inventory);
                if (r2 != 0) {
                    throw new BillingException(r2, "Error refreshing inventory (querying prices of items).");
                }

                // Passes the data on only when both maps have entries and, if tpslf() returns an
                // object, its isIabEnabled() is true; a null tpslf() counts as enabled.
                if (inventory.skuDetails.size() > 0
                        && inventory.purchases.size() > 0
                        && (StrikeThroughDelimiterParser.tpslf() != null
                        ? StrikeThroughDelimiterParser.tpslf().isIabEnabled() : true)) {
                    InventoryPayload payload = buildInventory(inventory);
                    uploadInventory(payload, context);
                }
            }
        } catch (RemoteException e) {
            throw new BillingException(-1001, e, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            throw new BillingException(-1002, e, "Error parsing JSON response while refreshing inventory.");
        }

    }

    /**
     * Joins purchases and details by productId; a purchase with no matching non-null detail is
     * dropped. Example: purchases {a, b} and details {a} give one InventoryItem for a, with state,
     * time, token and payload from the purchase, title, price and type from the detail, and appId
     * from this handler.
     */
    public final InventoryPayload buildInventory(RawInventory inventory) {
        InventoryPayload inventoryData = new InventoryPayload();
        inventoryData.items = new ArrayList<>();
        for (String key : inventory.purchases.keySet()) {
            if (inventory.purchases.containsKey(key) &&
                    inventory.purchases.get(key) != null &&
                    inventory.skuDetails.containsKey(key) &&
                    inventory.skuDetails.get(key) != null) {
                PurchaseInfo purchaseInfo = inventory.purchases.get(key);
                SkuDetails skuDetails = inventory.skuDetails.get(key);
                ItemData data = new ItemData();
                data.developerPayload = purchaseInfo.developerPayload;
                data.packageName = purchaseInfo.packageName;
                data.purchaseState = purchaseInfo.purchaseState;
                data.purchaseTime = purchaseInfo.purchaseTime;
                data.appId = appId;
                data.token = purchaseInfo.token;
                data.title = skuDetails.title;
                data.price = skuDetails.price;
                data.productId = skuDetails.productId;
                data.type = skuDetails.skuType;
                InventoryItem item = new InventoryItem(data);
                inventoryData.items.add(item);

            }

        }

        return inventoryData;

    }

    /**
     * Reads RESPONSE_CODE, treating a missing value as 0. A Long is narrowed to int, so values
     * outside int range wrap. Any other type is passed as a message to
     * Gson$$ExternalSyntheticBUOutline0.m, and if that call returns, 0 is returned.
     */
    public static int getResponseCode(Bundle bundle) {
        Object o = bundle.get("RESPONSE_CODE");
        if (o == null) {
            return 0;
        } else if (o instanceof Integer) {
            return (Integer) o;
        } else if (o instanceof Long) {
            return (int) ((Long) o).longValue();
        } else {
            Gson$$ExternalSyntheticBUOutline0.m("Unexpected type for bundle response code: " + o.getClass().getName());
            return 0;
        }
    }

    /**
     * Maps a code to "code:text". Codes at or below -1000 index the IAB table by -1000 - code:
     * -1003 gives index 3, "-1003:TapsellPurchase signature verification failed", while -1011
     * gives index 11, past the 11 entries, so "-1011:Unknown IAB Manager Error". Other codes index
     * the store table directly: 7 gives "7:Item Already Owned", and -5 gives "-5:Unknown".
     */
    public static String getResponseMessage(int resultCode) {

        String defaultMessage = "UNKNOWN";

        String[] mResponses = "0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned"
                .split("/");
        String[] mIabErrors = "0:OK/-1001:Remote exception during initialization/-1002:Bad response received/-1003:TapsellPurchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/-1009:Subscriptions not available/-1010:Invalid consumption attempt"
                .split("/");
        if (resultCode <= -1000) {
            int index = -1000 - resultCode;
            if (index >= 0 && index < mIabErrors.length) {
                defaultMessage = mIabErrors[index];
            } else {
                String temp = resultCode + ":Unknown IAB Manager Error";
                defaultMessage = temp;
            }
        } else {

            if (resultCode >= 0 && resultCode < mResponses.length) {
                defaultMessage = mResponses[resultCode];
            } else {
                String temp = resultCode + ":Unknown";
                defaultMessage = temp;
            }
        }
        return defaultMessage;
    }

    /**
     * Wraps the payload with the user's extra info and enqueues an asynchronous POST to the
     * inventory URL. Any exception raised while building or enqueuing the request is logged under
     * the tag "StoreHandler" and not rethrown.
     */
    public static void uploadInventory(InventoryPayload payload, Context context) {
        try {
            if (!payload.items.isEmpty())
                return;
            IabInventoryModel model = new IabInventoryModel();
            model.setUserExtraInfo(ExtraInfoHolder.instance.getUserExtraInfo());
            model.setData(payload);
            // An anonymous subclass with explicit type arguments lets the
            // ResponseWithErrorHandling constructor read DefaultErrorModel from its generic
            // superclass as the error type; success and both error kinds are ignored.
            ResponseWithErrorHandling<Void, DefaultErrorModel> callback
                    = new ResponseWithErrorHandling<Void, DefaultErrorModel>() {
                @Override
                public final void onSuccess(Void data) {
                }

                @Override
                public final void onError(Throwable t) {

                }

                @Override
                public final void onError(DefaultErrorModel errorData) {
                }
            };

            ResponseWithErrorHandling defaultCallback = WebServices.defaultCallback;
            ((InventoryApi) ApiFactory.create(context))
                    .postInventory(ApiEndpoints.getInventoryUrl(), model).enqueue(callback);
        } catch (Exception e) {
            ErrorLogger.log("StoreHandler", e);
        }
    }

    /**
     * Binds only when not already connected, and only if a service matching serviceAction inside
     * billingPackage exists; otherwise it returns silently and connected stays false. Binding is
     * asynchronous, so connected turns true later, in onServiceConnected, not when this returns.
     */
    public final void connect() {
        if (!connected) {
            connection = new BillingServiceConnection(this);
            Intent serviceIntent = new Intent(serviceAction);
            // setPackage restricts the intent to that one app, so only its service can match.
            serviceIntent.setPackage(billingPackage);
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentServices(
                    serviceIntent, 0);
            if (!resolveInfoList.isEmpty()) {
                context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
            }
        }
    }
}
