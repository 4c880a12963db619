// Stand-in for the aemerse IAP library (Google Play Billing wrapper). Billing is unavailable here:
// it answers unpaid, so no price, purchase or restore is ever reported.
package com.aemerse.iap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class IapConnector {
    private static final String TAG = "IapConnector";

    public IapConnector(Context context, List<String> nonConsumableKeys, List<String> consumableKeys, List<String> subscriptionKeys) {
        Log.i(TAG, "billing unavailable: products " + nonConsumableKeys + " " + consumableKeys + " " + subscriptionKeys);
    }

    public void addPurchaseListener(PurchaseServiceListener listener) {
    }

    // No billing service: the purchase flow can't start, nothing is reported.
    public void purchase(Activity activity, String sku) {
        Log.i(TAG, "billing unavailable: purchase of " + sku + " not started");
    }
}
