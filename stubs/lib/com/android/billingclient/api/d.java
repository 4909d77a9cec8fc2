// Stand-in for Play billing's BillingClientStateListener (minified d): a(int) set up, a() disconnected.
package com.android.billingclient.api;

public interface d {
    void a(int responseCode);

    void a();
}
