// Stand-in for the aemerse IAP library (Google Play Billing wrapper): a product's price and a purchase.
package com.aemerse.iap;

public class DataWrappers {

    public static class ProductDetails {
        private String price;

        // The price as the store formats it, e.g. "$1.99".
        public String getPrice() {
            return price;
        }
    }

    public static class PurchaseInfo {
        private String sku;

        public String getSku() {
            return sku;
        }
    }
}
