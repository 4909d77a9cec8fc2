/*
 * Wraps a billing client for one activity. The constructor builds the client with this object as
 * its update callback and connects; on result code 0 it checks the first purchase returned for
 * "subs" against Constants.shayariSkuId and sets Constants.purchased. launchPurchase stores a
 * PurchaseListener, then uses executeWhenReady to build flow parameters from the product id and
 * type and start the flow on the activity. Results come back through a(int, List), which passes
 * only the response code on to the stored listener. endConnection closes the client and drops the
 * reference.
 */
package com.garsato.hindishayari.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.garsato.hindishayari.utility.Constants;

import java.util.List;

public class BillingManager implements h {

    private final Activity activity;

    private b_2 billingClient;

    private PurchaseListener listener;

    public BillingManager (Activity activity) {
        this.activity = activity;

        // The builder chain registers this object, so purchase results arrive in a(int, List)
        // below rather than in the connection callback.
        billingClient = b_2.a(activity).a(this).a();

        billingClient.a(new d() {
            @Override
            public void a(int i) {

                // Code 0 is the only result handled as success; any other code is just logged as
                // an error, and nothing is retried.
                if (i == 0) {
                    Log.e("billing", i + "");
                    Log.e("BillingManager", "onBillingSetupFinished() response: " + i);

                    g.a_2 purchasesResults = billingClient.a("subs");

                    // An empty purchase list returns early, leaving Constants.purchased as it was.
                    if (purchasesResults.b().size() <= 0) {
                        return;
                    }
                    Log.e("Purchased Product", purchasesResults.b().get(0).a());
                    // Only the first returned purchase is compared. A mismatch never resets the
                    // flag to false.
                    if (purchasesResults.b().get(0).a().equals(Constants.shayariSkuId)){
                        Constants.purchased = true;
                    }
                    Log.e("code", purchasesResults.a()+"");
                }else
                Log.e("BillingManager", "onBillingSetupFinished() error code: " + i);
            }
            @Override
            public void a() {
                Log.e("BillingManager", "onBillingServiceDisconnected()");
            }
        });
    }

    /**
     * Will execute whatever code is passed to it when ready.
     *
     * @param billingProcess the code to run once the Billing Client is ready.
     */
    private void executeWhenReady (final Runnable billingProcess) {
        // When billingClient.a() is true, the work runs at once. Otherwise a new connection is
        // started and the runnable runs only inside the code-0 callback. A non-zero code or a
        // disconnect drops it.
        if (billingClient.a()) {
            if (billingProcess != null) {
                billingProcess.run();
            }
        } else {
            billingClient.a(new com.android.billingclient.api.d() {
                @Override
                public void a() {
                    Log.e("BillingManager", "onBillingServiceDisconnected()");
                }

                @Override
                public void a(int i) {
                    if (i == 0) {
                        Log.e("BillingManager", "onBillingSetupFinished() response: " + i);

                        if (billingProcess != null) {
                            billingProcess.run();
                        }
                    } else {
                        Log.e("BillingManager", "onBillingSetupFinished() error code: " + i);
                    }
                }
            });
        }
    }

    public void endConnection () {
        // The client is closed only while billingClient.a() is true. A second call finds null and
        // does nothing.
        if (billingClient != null && billingClient.a()) {
            billingClient.b();
            billingClient = null;
        }
    }

    @Override
    public void a(final int responseCode, final List<g> purchases) {
        // The purchase list is ignored here. listener is the one stored by the most recent
        // launchPurchase call.
        listener.onPurchaseResult(responseCode);
        Log.e("BillingManager", "onPurchasesUpdated() response: " + responseCode);
    }

    public void launchPurchase (final String productId, final String productType, PurchaseListener listener) {

        // This overwrites any earlier listener, so only the latest caller hears the next result.
        this.listener = listener;

        executeWhenReady(new Runnable() {
            @Override
            public void run () {

                // The parameters are built inside the runnable, so they are only created once the
                // client is usable.
                e flowParams = e.h()
                        .b(productType)
                        .a(productId)
                        .a();
                billingClient.a(activity, flowParams);
            }
        });
    }
}
