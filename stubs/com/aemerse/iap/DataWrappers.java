// Stand-in for the aemerse IAP library (Google Play Billing wrapper): a product's price and a purchase.
package com.aemerse.iap;

public class DataWrappers {

    public static class ProductDetails {
        private final String price;

        public ProductDetails(String price) {
            this.price = price;
        }

        // The price as the store formats it, e.g. "$1.99".
        public String getPrice() {
            return price;
        }
    }

    public static class PurchaseInfo {
        private final String sku;

        public PurchaseInfo(String sku) {
            this.sku = sku;
        }

        public String getSku() {
            return sku;
        }
    }
}
