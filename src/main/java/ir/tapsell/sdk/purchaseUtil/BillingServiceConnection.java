/*
 * Links the bound billing service to the StoreHandler it was built with. On connect it stores the
 * billing interface and marks the handler connected only when in-app billing version 3 reports
 * support (code 0). On disconnect it clears both.
 */
package ir.tapsell.sdk.purchaseUtil;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

final public class BillingServiceConnection implements ServiceConnection {
    public final StoreHandler store;

    public BillingServiceConnection(StoreHandler store) {
        this.store = store;
    }

    @Override
    public final void onServiceConnected(ComponentName name,
                                   IBinder service) {

        store.billingService = IInAppBillingService.Stub.asInterface(service);

        StoreHandler storeHandler = store;
        String packageName = storeHandler.context.getPackageName();
        try {
            int response = storeHandler.billingService.isBillingSupported(3, packageName, "inapp");
            // A non-zero code leaves connected false, so StoreHandler's queries return 3 without
            // touching the service.
            if (response != 0) {
                return;
            }
            storeHandler.billingService.isBillingSupported(3, packageName, "subs");
            storeHandler.connected = true;

        } catch (RemoteException e) {
            // A RemoteException also leaves connected false, while billingService stays set.
            e.printStackTrace();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Clearing both fields makes later queries return 3 until a new connection is made.
        store.billingService = null;
        store.connected = false;
    }
}
