/*
 * Wraps a Play Billing response code in an inline value class and sorts it into categories through
 * computed properties, so callers can branch on the kind of result without comparing raw codes.
 */
package com.gardera.quizai.ui.pay.billing

import com.android.billingclient.api.BillingClient
import kotlin.jvm.JvmInline

@JvmInline
value class BillingResponse(val code: Int) {
    val isOk get() = code == BillingClient.BillingResponseCode.OK

    /**
     * 商品已被购买，alreadyOwned
     */
    val canFailGracefully get() = code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED

    /**
     * 需要纠正的
     */
    val isRecoverableError get() = code in setOf(
        BillingClient.BillingResponseCode.ERROR,
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)

    /**
     * Each of these properties builds a new set on every read; the sets do not overlap, so a code
     * matches at most one category.
     */
    val isNonrecoverableError get() = code in setOf(
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
        BillingClient.BillingResponseCode.DEVELOPER_ERROR,
    )

    /**
     * USER_CANCELED falls in this group, so a user cancel counts here rather than as recoverable;
     * any code outside every set makes all properties false.
     */
    val isTerribleFailure get() = code in setOf(
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED,
        BillingClient.BillingResponseCode.USER_CANCELED,
    )
}
