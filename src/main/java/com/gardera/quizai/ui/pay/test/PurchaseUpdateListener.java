/*
 * Forwards every purchase update, both result and list unchanged, to PayClient.onPurchasesUpdated.
 */
package com.gardera.quizai.ui.pay.test;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    @Override
    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        PayClient.onPurchasesUpdated(result, purchases);
    }
}
