package com.garsato.hindishayari.billing;

public interface PurchaseListener {
    /**
     * Reports the result of a purchase to the presenting class.
     *
     * @param responseCode int represents the BillingClient.BillingResponse
     */
    void onPurchaseResult (int responseCode);
}
