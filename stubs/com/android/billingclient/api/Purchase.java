/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): the client
 * connects, but answers unpaid: no product or purchase is ever found and no purchase completes.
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

    private Purchase() {
    }

    public String getPurchaseToken() {
        return "";
    }

    public String getOrderId() {
        return null;
    }

    public int getPurchaseState() {
        return PurchaseState.UNSPECIFIED_STATE;
    }
}
