/*
 * Wraps one lazily built billing client to connect, look up a product, launch a purchase and then
 * acknowledge or consume what was bought. Purchase updates arrive through the listener given to
 * the client when it is built, pass to onPurchasesUpdated and then, one at a time, to
 * handlePurchase. handlePurchase decides what to do from the product remembered in
 * currentPayProductDetails, so startPayForProduct must run before updates arrive, or completed
 * purchases are only logged. Query results are logged, except in queryProduct, which passes them
 * to the caller's callback.
 */
package com.gardera.quizai.ui.pay.test

import android.text.TextUtils

import androidx.appcompat.widget.i_2

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.a0_2
import com.android.billingclient.api.b0_2
import com.android.billingclient.api.c0_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.j_2
import com.android.billingclient.api.n_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.s_2
import com.android.billingclient.api.t_2
import com.android.billingclient.api.v_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzgh
import com.tencent.mars.xlog.Log

import app.device.ProxyHolder
import app.core.ServiceLocator
import app.config.ActivityTracker
import checkout.DialogBuilder2
import tasks.TimeoutTask

object PayClient {
    private const val TAG = "PayClient"
    /**
     * Set only by startPayForProduct just before the flow starts, and read by handlePurchase for
     * every purchase in later updates, so the last launched product decides the handling of all of
     * them.
     */
    private var currentPayProductDetails: o_2? = null
    private val purchasesUpdatedListener = s_2 { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * Built on first use, so the first call to any public method creates the client with the app
     * context from ServiceLocator and this object's listener.
     */
    private val billingClient: c_2 by lazy {
        val context = ServiceLocator.getAppContext()
        val listener = purchasesUpdatedListener
        val paramsBuilder = h_2()
        paramsBuilder.i()
        paramsBuilder.j()
        if (listener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (listener != null) d_2(context, listener) else d_2(context)
    }

    private fun onConsumePurchaseResult(purchase: Purchase, billingResult: j_2, purchaseToken: String) {
        Log.e(TAG, "handlePurchase# handleConsumePurchase# purchaseState:" + purchase.c())
        if (billingResult.a == 0) {
            // 消费成功，证明用户购买了商品
        }
    }

    private fun onAcknowledgePurchaseResult(purchase: Purchase, billingResult: j_2) {
        Log.e(TAG, "handlePurchase# handleAcknowledgePurchase# purchaseState:" + purchase.c())
        if (billingResult.a == 0) {
            // 确认成功，证明用户购买了商品
        }
    }

    /**
     * Only logs the result and each purchase returned by queryPurchases; nothing is stored.
     */
    private fun onPurchasesQueried(billingResult: j_2, purchases: MutableList<Purchase>) {
        // 这里处理所有已购买条目的查询结果
        Log.e(TAG, "queryPurchasesAsync, billingResult: $billingResult")
        for (purchase in purchases) {
            Log.e(TAG, "queryPurchasesAsync, purchase item: $purchase")
        }
    }

    /**
     * A result whose a field is 0 together with a non-null list leads to handling; any other
     * result, or a null list, is only logged.
     */
    private fun onPurchasesUpdated(billingResult: j_2, purchases: MutableList<Purchase>?) {
        // 这里处理新购买完成的支付结果(包括成功或者失败)
        Log.e(
            TAG, "purchasesUpdatedListener, billingResult: $billingResult"
                    + ", purchases: " + purchases
        )
        // 表示购买成功
        if (billingResult.a == 0 && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        }
    }

    /**
     * Logs the lookup, including the product type it was asked for, then forwards the result
     * unchanged to the callback given to queryProduct.
     */
    private fun onProductDetailsQueried(
        productType: String, callback: (billingResult: j_2, productDetailsList: MutableList<o_2>) -> Unit,
        billingResult: j_2, productDetailsList: MutableList<o_2>
    ) {
        Log.e(
            TAG,
            "queryProductDetailsAsync#, productType:$productType" +
                    ", billingResult $billingResult" +
                    ", productDetailsList $productDetailsList"
        )
        callback.invoke(billingResult, productDetailsList)
    }

    /**
     * A null list is allowed here because queryPurchasesHistory passes null on both of its failure
     * branches.
     */
    private fun onPurchasesHistoryQueried(
        billingResult: j_2, purchasesHistoryList: MutableList<PurchaseHistoryRecord>?
    ) {
        Log.e(
            TAG,
            "queryPurchaseHistoryAsync, billingResult: $billingResult"
        )
        if (purchasesHistoryList != null) {
            for (purchase in purchasesHistoryList) {
                Log.e(TAG, "queryPurchaseHistoryAsync, purchase item: $purchase")
            }
        }
    }


    /**
     * Sends the purchase token for acknowledgement and reports the outcome to
     * onAcknowledgePurchaseResult.
     */
    private fun handleAcknowledgePurchase(purchase: Purchase) {
        // 确认购买
        val purchaseToken = purchase.d()
            ?: throw IllegalArgumentException("Purchase token must be set")
        val acknowledgePurchaseParams = com.android.billingclient.api.a_2()
        acknowledgePurchaseParams.n = purchaseToken
        val onAcknowledged = { billingResult: j_2 ->
            onAcknowledgePurchaseResult(purchase, billingResult)
        }
        // Each branch below that does not send the request picks a result, logs it through the
        // client's f logger via V and then calls onAcknowledged. The caller therefore receives a
        // result whether or not the request goes out.
        val client = billingClient as d_2
        if (!client.a()) {
            val logger: b0_2 = client.f
            val result = c0_2.j
            val logEvent: zzgh = a0_2.a(2, 3, result)
            (logger as androidx.appcompat.app.c_2).V(logEvent)
            onAcknowledged(result)
        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.n)) {
            // A token that is present but empty passes the null check above and ends up here
            // instead.
            zzb.zzl("BillingClient", "Please provide a valid purchase token.")
            val logger: b0_2 = client.f
            val result = c0_2.g
            val logEvent: zzgh = a0_2.a(26, 3, result)
            (logger as androidx.appcompat.app.c_2).V(logEvent)
            onAcknowledged(result)
        } else if (!client.l) {
            val logger: b0_2 = client.f
            val result = c0_2.b
            val logEvent: zzgh = a0_2.a(27, 3, result)
            (logger as androidx.appcompat.app.c_2).V(logEvent)
            onAcknowledged(result)
        } else if (client.j(
                com.airbnb.lottie.j_2(5, client, acknowledgePurchaseParams, onAcknowledged),
                30000L,
                i_2(client, onAcknowledged, 28),
                client.f()
            ) == null
        ) {
            // Reached when client.j returns null. In that case the result comes from client.h()
            // rather than from a fixed value.
            val result = client.h()
            val logger: b0_2 = client.f
            val logEvent: zzgh = a0_2.a(25, 3, result)
            (logger as androidx.appcompat.app.c_2).V(logEvent)
            onAcknowledged(result)
        }
    }

    /**
     * Works like handleAcknowledgePurchase for consumption, but it has fewer guards before the
     * call and its callback also receives the token.
     */
    private fun handleConsumePurchase(purchase: Purchase) {
        // 消费购买
        val purchaseToken = purchase.d()
            ?: throw IllegalArgumentException("Purchase token must be set")
        val consumeParams = com.android.billingclient.api.a_2()
        consumeParams.n = purchaseToken
        val onConsumed = { billingResult: j_2, token: String ->
            onConsumePurchaseResult(purchase, billingResult, token)
        }
        val client = billingClient as d_2
        if (!client.a()) {
            val logger: b0_2 = client.f
            val result = c0_2.j
            val logEvent: zzgh = a0_2.a(2, 4, result)
            (logger as androidx.appcompat.app.c_2).V(logEvent)
            // The token is passed back even on failure, so onConsumePurchaseResult always gets the
            // token it was asked about.
            onConsumed(result, consumeParams.n)
        } else if (client.j(
                com.airbnb.lottie.j_2(1, client, consumeParams, onConsumed),
                30000L,
                TimeoutTask(client, onConsumed, consumeParams, 12),
                client.f()
            ) == null
        ) {
            val result = client.h()
            val logger: b0_2 = client.f
            val logEvent: zzgh = a0_2.a(25, 4, result)
            (logger as androidx.appcompat.app.c_2).V(logEvent)
            onConsumed(result, consumeParams.n)
        }
    }

    /**
     * For example, a purchase whose c() is 1 and whose remembered product has d equal to "subs" is
     * acknowledged. With "inapp" it is consumed, and any other c() value returns at once.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e(TAG, "handlePurchase# purchaseState:" + purchase.c())
        // 如果用户是刚刚购买，但没有完成支付(catched purchase)
        if (purchase.c() != 1) {
            // Pending or unfinished purchases are skipped. They are handled only if a later update
            // delivers them again with c() equal to 1.
            return
        }
        // 如果购买完成，则判断是否是否是订阅类型
        if (currentPayProductDetails?.d == "subs") {
            // 订阅需要确认
            handleAcknowledgePurchase(purchase)
            return
        }
        // 如果购买完成，则判断是否是应用内商品，应用内商品需要消费
        if (currentPayProductDetails?.d == "inapp") {
            // 应用内物品需要消费
            handleConsumePurchase(purchase)
            // A null remembered product, or a type that is neither "subs" nor "inapp", falls
            // through and the purchase is only logged.
            return
        }
    }

    /**
     * Starts the connection. The callback may run more than once, first on setup and then false
     * again on each disconnect.
     */
    fun connect(callback: (connected: Boolean) -> Unit) {
        billingClient.e(object : e_2 {

            override fun onBillingSetupFinished(billingResult: j_2) {
                Log.e(TAG, "startConnection.onBillingSetupFinished: $billingResult")
                // Only an a field of 0 counts as connected; any other value reports false.
                if (billingResult.a == 0) {
                    callback(true)
                } else {
                    callback(false)
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e(TAG, "startConnection.onBillingServiceDisconnected")
                callback(false)
            }
        })
    }

    fun queryProduct(
        productId: String,
        productType: String,
        callback: (billingResult: j_2, productDetailsList: MutableList<o_2>) -> Unit
    ) {
        val productBuilder = t_2()
        productBuilder.b = productId
        productBuilder.c = productType // 目前支持INAPP(one time store product)或者App Subscription
        // Builds a list holding just this one product, so each call looks up a single product ID.
        val productList = listOf(productBuilder.a())
        val productDetailsParamsBuilder = ProxyHolder()
        productDetailsParamsBuilder.setProductList(productList)
        billingClient.c(v_2(productDetailsParamsBuilder)) { billingResult, productDetailsList ->
            onProductDetailsQueried(productType, callback, billingResult, productDetailsList)
        }
    }

    /**
     * The type defaults to subscriptions, so one-time products are listed only if "inapp" is
     * passed.
     */
    fun queryPurchases(productType: String = "subs") {
        if (productType == null) {
            throw IllegalArgumentException("Product type must be set")
        }
        val params = com.android.billingclient.api.a_2()
        params.n = productType
        // The result goes to onPurchasesQueried, which logs it and returns nothing to the caller.
        billingClient.d(params) { billingResult, purchases ->
            onPurchasesQueried(billingResult, purchases)
        }
    }

    /**
     * Uses the same guarded pattern as the acknowledge path. The history listener is also called
     * with a null list when the client check fails or client.j returns null.
     */
    fun queryPurchasesHistory(productType: String = "subs") {
        // 查询已经购买的记录
        val historyListener = { billingResult: j_2, list: MutableList<PurchaseHistoryRecord>? ->
            onPurchasesHistoryQueried(billingResult, list)
        }
        val acknowledgePurchaseParams = com.android.billingclient.api.a_2()
        acknowledgePurchaseParams.n = productType
        // The type was just assigned from a non-null parameter, so this throw cannot be reached
        // through this method.
        val type = acknowledgePurchaseParams.n
            ?: throw IllegalArgumentException("Product type must be set")
        val client = billingClient as d_2
        if (!client.a()) {
            val logger: b0_2 = client.f
            val result = c0_2.j
            val logEvent: zzgh = a0_2.a(2, 11, result)
            (logger as androidx.appcompat.app.c_2).V(logEvent)
            historyListener(result, null)
        } else if (client.j(
                com.airbnb.lottie.j_2(client, type, historyListener),
                30000L,
                i_2(client, historyListener, 25),
                client.f()
            ) == null
        ) {
            val result = client.h()
            val logger: b0_2 = client.f
            val logEvent: zzgh = a0_2.a(25, 11, result)
            (logger as androidx.appcompat.app.c_2).V(logEvent)
            historyListener(result, null)
        }
    }

    /**
     * Starts checkout for a product found earlier by queryProduct. If no activity is resumed,
     * nothing happens and the remembered product stays unchanged.
     */
    fun startPayForProduct(productDetails: o_2) {
        Log.e(TAG, "startPayProduct# productDetails: $productDetails")
        /**
         * 最终启动 GooglePlay 支付的必要参数:
         * 对应的 productId；
         * 对应的 productType；
         * 如果是订阅类型的商品, 在调用 billingClient.launchBillingFlow()时,需要传入对应的 offerToken;
         * 如果是一次性购买的商品, 在调用 billingClient.launchBillingFlow()时, 不需要再传入 offerToken;
         */
        val activity = ActivityTracker.getResumedActivity()

        activity?.let {
            val productDetailsParamsBuilder = DialogBuilder2()
            // 通过productDetails 对象, 设置 ProductId 和 productType
            productDetailsParamsBuilder.setProductDetails(productDetails)
            // Only subscriptions get an offer token; one-time products are built from the product
            // details alone.
            if (productDetails.d == "subs") {
                // 1) 转换为订阅类型的 OfferToken
                val subscriptionOfferDetails: MutableList<n_2>? = productDetails.h
                // Takes the token of the first offer only. With a null offer list the token is the
                // empty string and is not set.
                val offerToken = subscriptionOfferDetails?.get(0)?.b ?: ""
                Log.e(TAG, "startPayProduct# builder offerToken:$offerToken")
                // 2） 如果是订阅类型, 再次设置 OfferToken
                if (offerToken.isNotEmpty()) {
                    productDetailsParamsBuilder.offerToken = offerToken
                }
            }

            val params = productDetailsParamsBuilder.build()
            // 配置流程参数并启动结算流程
            val params1 = listOf(params)
            val flowParamsBuilder = com.android.billingclient.api.i_2.a()
            flowParamsBuilder.e(params1)
            val flowParams = flowParamsBuilder.b()
            // Stored before launching so that the purchase update for this flow is matched to this
            // product in handlePurchase.
            currentPayProductDetails = productDetails
            // 调用结算页面展示
            val billingResult = billingClient.b(
                it, flowParams
            )
            // Only the launch result is logged here; the actual outcome of the purchase arrives
            // later through onPurchasesUpdated.
            Log.e(TAG, "launchBillingFlow billingResult: $billingResult")
        }
    }
}
