// Plain stand-in for Play billing's BillingClient (minified com.android.billingclient.api.b_2); no
// billing service is rebuilt: it answers unpaid. Only a test's own call to givePurchase lists a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b_2 {
    private static final List<String[]> purchases = new ArrayList<>(); // {type, sku}

    private final h listener;
    private boolean ready;

    private b_2(h listener) {
        this.listener = listener;
    }

    /** For tests only: the store then holds a purchase of the sku. */
    public static void givePurchase(String type, String sku) {
        purchases.add(new String[] {type, sku});
    }

    public static void clearPurchases() {
        purchases.clear();
    }

    public static a_2 a(Context context) {
        return new a_2();
    }

    /** Starts the connection: set up with 0 (OK). */
    public void a(d stateListener) {
        ready = true;
        stateListener.a(0);
    }

    public boolean a() {
        return ready;
    }

    /** Ends the connection. */
    public void b() {
        ready = false;
    }

    /** Queries the purchases of a type. */
    public g.a_2 a(String type) {
        List<g> list = new ArrayList<>();
        for (String[] purchase : purchases) {
            if (purchase[0].equals(type)) list.add(new g(purchase[1]));
        }
        return new g.a_2(0, list);
    }

    /** Launches the purchase flow: 0 (OK) for a purchase given by a test, else 1 (user cancelled). */
    public void a(Activity activity, e params) {
        for (String[] purchase : purchases) {
            if (purchase[0].equals(params.type) && purchase[1].equals(params.sku)) {
                listener.a(0, Collections.singletonList(new g(params.sku)));
                return;
            }
        }
        listener.a(1, null);
    }

    /** Builder: a(h) listener, a() build. */
    public static class a_2 {
        private h listener;

        public a_2 a(h listener) {
            this.listener = listener;
            return this;
        }

        public b_2 a() {
            return new b_2(listener);
        }
    }
}
