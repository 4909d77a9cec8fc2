// Stand-in for Play billing's Purchase (minified g): a() is the sku; g.a_2 is a purchases result.
package com.android.billingclient.api;

import java.util.List;

public class g {
    private final String sku;

    g(String sku) {
        this.sku = sku;
    }

    public String a() {
        return sku;
    }

    /** Purchases result: a() response code, b() the purchases. */
    public static class a_2 {
        private final int code;
        private final List<g> purchases;

        a_2(int code, List<g> purchases) {
            this.code = code;
            this.purchases = purchases;
        }

        public int a() {
            return code;
        }

        public List<g> b() {
            return purchases;
        }
    }
}
