// Stand-in for the aemerse IAP library (Google Play Billing wrapper): hears prices and purchases.
package com.aemerse.iap;

import java.util.Map;

public interface PurchaseServiceListener {
    void onPricesUpdated(Map<String, DataWrappers.ProductDetails> iapKeyPrices);

    void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo);

    void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo);
}
