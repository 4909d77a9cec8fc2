// Stand-in for Play billing's PurchasesUpdatedListener (minified h).
package com.android.billingclient.api;

import java.util.List;

public interface h {
    void a(int responseCode, List<g> purchases);
}
