/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): the client
 * connects, but answers unpaid: no product or purchase is ever found and no purchase completes.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(
                new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener listener) {
        mainHandler.post(() -> listener.onProductDetailsResponse(
                new BillingResult(BillingResponseCode.OK, ""), Collections.emptyList()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, QueryPurchasesResponseListener listener) {
        mainHandler.post(() -> listener.onQueryPurchasesResponse(
                new BillingResult(BillingResponseCode.OK, ""), Collections.emptyList()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "No product can be bought here.");
    }
}
