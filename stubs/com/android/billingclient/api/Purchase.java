/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): the client
 * connects, but answers unpaid: no product or purchase is ever found and no purchase completes.
 * A purchase exists only where a store put into BillingClient.store (by a test) makes one.
 */
package com.android.billingclient.api;

public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String purchaseToken;
    private final String orderId;
    private final int purchaseState;

    public Purchase(String purchaseToken, String orderId, int purchaseState) {
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.purchaseState = purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
