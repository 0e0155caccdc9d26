/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): the client
 * connects, but answers unpaid: no product or purchase is ever found and no purchase completes.
 * A product exists only where a store put into BillingClient.store (by a test) sells it.
 */
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerToken;

        public SubscriptionOfferDetails(String basePlanId, String offerToken) {
            this.basePlanId = basePlanId;
            this.offerToken = offerToken;
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }

    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    /** subscriptionOfferDetails is null for a one-time (in-app) product. */
    public ProductDetails(String productId, String productType, List<SubscriptionOfferDetails> subscriptionOfferDetails) {
        this.productId = productId;
        this.productType = productType;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }
}
