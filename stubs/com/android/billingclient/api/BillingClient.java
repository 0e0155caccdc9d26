/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): the client
 * connects, but answers unpaid: no product or purchase is ever found and no purchase completes.
 * Its answers come from {@link #store}; only a test may put a paying store there.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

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

    /** The Play Store behind the client: the products it sells, what the user owns and what a billing flow buys. */
    public interface Store {
        List<ProductDetails> products(List<QueryProductDetailsParams.Product> products);

        List<Purchase> owned(String productType);

        /** The purchases a billing flow ends with, or null when nothing is bought. */
        List<Purchase> buy(BillingFlowParams params);
    }

    /** Unpaid: nothing is sold, owned or bought. */
    public static final Store UNPAID = new Store() {
        @Override
        public List<ProductDetails> products(List<QueryProductDetailsParams.Product> products) {
            return Collections.emptyList();
        }

        @Override
        public List<Purchase> owned(String productType) {
            return Collections.emptyList();
        }

        @Override
        public List<Purchase> buy(BillingFlowParams params) {
            return null;
        }
    };

    public static volatile Store store = UNPAID;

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
                new BillingResult(BillingResponseCode.OK, ""), store.products(params.getProductList())));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, QueryPurchasesResponseListener listener) {
        mainHandler.post(() -> listener.onQueryPurchasesResponse(
                new BillingResult(BillingResponseCode.OK, ""), store.owned(params.getProductType())));
    }

    /** The outcome also goes to the purchases-updated listener, as the Play Store reports it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> bought = store.buy(params);
        BillingResult result = bought == null
                ? new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "No product can be bought here.")
                : new BillingResult(BillingResponseCode.OK, "");
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, bought));
        return result;
    }
}
