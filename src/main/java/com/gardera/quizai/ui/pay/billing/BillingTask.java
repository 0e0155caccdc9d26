/*
 * Runnable that hands one billing result to BillingHandler on whatever thread runs it, choosing
 * the relay by a type code fixed at construction.
 */
package com.gardera.quizai.ui.pay.billing;

import com.android.billingclient.api.BillingResult;

public final class BillingTask implements Runnable {
    public final int type;
    public final BillingResult result;
    public final BillingHandler handler;

    public BillingTask(BillingHandler billingHandler, BillingResult billingResult, int type) {
        this.type = type;
        this.handler = billingHandler;
        this.result = billingResult;
    }

    @Override
    public final void run() {
        int type = this.type;
        BillingResult result = this.result;
        BillingHandler handler = this.handler;
        // 0 relays to relayPurchaseResultType2 and 1 to relayPurchaseResultType1A; every other
        // value, negatives included, goes to relayPurchaseResultType1B.
        switch (type) {
            case 0:
                BillingHandler.relayPurchaseResultType2(handler, result);
                return;
            case 1:
                BillingHandler.relayPurchaseResultType1A(handler, result);
                return;
            default:
                BillingHandler.relayPurchaseResultType1B(handler, result);
                return;
        }
    }
}
