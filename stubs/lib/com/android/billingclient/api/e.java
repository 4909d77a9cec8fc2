// Stand-in for Play billing's BillingFlowParams (minified e): h() builder, b(type), a(sku), a() build.
package com.android.billingclient.api;

public class e {
    final String type;
    final String sku;

    private e(String type, String sku) {
        this.type = type;
        this.sku = sku;
    }

    public static a_2 h() {
        return new a_2();
    }

    public static class a_2 {
        private String type;
        private String sku;

        public a_2 b(String type) {
            this.type = type;
            return this;
        }

        public a_2 a(String sku) {
            this.sku = sku;
            return this;
        }

        public e a() {
            return new e(type, sku);
        }
    }
}
