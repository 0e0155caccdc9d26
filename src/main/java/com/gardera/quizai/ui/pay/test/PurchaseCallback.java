/*
 * Ties a billing result back to the purchase it belongs to. One object serves both listener
 * interfaces and forwards each result to PayClient along with the purchase fixed at construction.
 */
package com.gardera.quizai.ui.pay.test;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.k_2;

public final class PurchaseCallback implements k_2, com.android.billingclient.api.b_2 {
    public final Purchase purchase;

    public PurchaseCallback(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public final void b(BillingResult result) {
        PayClient.onAcknowledgePurchaseResult(this.purchase, result);
    }

    @Override
    public final void c(BillingResult result, String response) {
        PayClient.onConsumePurchaseResult(this.purchase, result, response);
    }
}
