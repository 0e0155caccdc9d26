/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): the client
 * connects, but answers unpaid: no product or purchase is ever found and no purchase completes.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        private Builder() {
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            this.productDetailsParamsList = new ArrayList<>(list);
            return this;
        }

        /**
         * Unlike Play Billing, which passes the account id with the purchase, this stub ignores
         * it.
         */
        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            return this;
        }

        /**
         * Unlike Play Billing, which passes the profile id with the purchase, this stub ignores
         * it.
         */
        public Builder setObfuscatedProfileId(String obfuscatedProfileId) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(productDetailsParamsList);
        }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            private Builder() {
            }

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }
}
