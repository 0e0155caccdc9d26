/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): the client
 * connects, but answers unpaid: no product or purchase is ever found and no purchase completes.
 */
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {

    public static final class SubscriptionOfferDetails {
        private SubscriptionOfferDetails() {
        }

        public String getBasePlanId() {
            return "";
        }

        public String getOfferToken() {
            return "";
        }
    }

    private ProductDetails() {
    }

    public String getProductId() {
        return "";
    }

    public String getProductType() {
        return "";
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return null;
    }
}
