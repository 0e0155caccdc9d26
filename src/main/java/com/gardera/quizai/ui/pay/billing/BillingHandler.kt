/*
 * Drives Google Play Billing purchases and reports each completed purchase to the app's server.
 * One shared instance connects the BillingClient and retries with doubling delays on timeout or
 * disconnect. Once connected, it re-queries purchases for any report body still saved in
 * AppPreferences.lastPaySuccessData. startPay checks the caller's PayDataFromFE, keeps it in
 * curPayDataFromFE, queries the product details, picks a subscription offer by planId and launches
 * the billing flow. onPurchasesUpdated builds a PayReportReqBody that postDataToServer saves and
 * then sends, retrying on failure; reportDataFinalSuccess clears the saved copy, and each outcome
 * reaches the listener as a numeric onPayResult code.
 */
package com.gardera.quizai.ui.pay.billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.QueryPurchasesResponseListener
import com.gardera.quizai.ui.pay.api.PayDataFromFE
import com.gardera.quizai.ui.pay.api.PayReportReqBody
import com.gardera.quizai.ui.pay.api.PayReportResponse
import com.gardera.quizai.ui.pay.base.BasePayHandler
import com.gardera.quizai.ui.pay.base.IPayResultListener
import com.gardera.quizai.ui.pay.base.findErrorStr
import com.gardera.quizai.ui.pay.base.payLog
import com.gardera.quizai.data.network.model.Response

import app.config.AppPreferences
import app.core.ServiceLocator
import app.user.UserManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Singleton reached through getInstance, because the constructor is private; it acts as both the
 * purchase listener and the connection-state listener of its own BillingClient.
 */
class BillingHandler private constructor() : BasePayHandler(), PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Set by startPay only after the client is ready, and read later by launchFlow, reportData and
     * postDataToServer, so it still refers to the most recent accepted startPay request.
     */
    private var curPayDataFromFE: PayDataFromFE? = null
    /**
     * Holds the last entry of the latest product details result, which is then passed to
     * launchFlow.
     */
    private var curProductDetails: ProductDetails? = null
    /**
     * Delay before the next reconnect attempt; retryConnection doubles it up to a cap of 15
     * minutes, and a successful setup resets it to one second.
     */
    private var reconnectMilliseconds = 1000L
    /**
     * Reduced by one each time the handler actually restarts the connection; once it is zero or
     * less, retryConnection schedules nothing more.
     */
    private var reconnectCountBalance: Int = 5

    private val MESSAGE_RETRY_CONNECT = 1

    private var suspendReportRequest = CopyOnWriteArrayList<PayReportReqBody>()

    companion object {
        @Volatile
        private var instance: BillingHandler? = null

        // Double-checked locking: the volatile read skips the lock once an instance exists, and
        // the second check inside synchronized stops two threads from each creating one.
        @JvmStatic
        fun getInstance(): BillingHandler =
            instance ?: synchronized(this) {
                instance ?: BillingHandler().also { instance = it }
            }

        // Logs the query result, then runs the suspend onProductDetailsResponse in a new coroutine
        // on the main dispatcher, since the billing callback itself cannot suspend.
        private fun relayProductDetailsResult(
            instHandler: BillingHandler,
            billingResult: BillingResult,
            productDetailsList: List<ProductDetails>
        ) {
            instHandler.payLog("queryProductDetails# billingResult:$billingResult, productDetailsList:$productDetailsList")
            MainScope().launch {
                instHandler.onProductDetailsResponse(billingResult, productDetailsList)
            }
        }

        // Uses the report body saved in preferences as a template and copies in each purchased
        // item's token and order id before posting it. For example, two purchases in PURCHASED
        // state produce two posts from the same saved body. Nothing is posted if the response code
        // is not OK or the saved string is empty.
        private fun relayFillOrderResult(
            instHandler: BillingHandler,
            lastPaySuccessData: String,
            billingResult: BillingResult,
            listOfPurchase: List<Purchase>
        ) {
            instHandler.payLog("buDan# queryPurchasesAsync#  billingResult:${billingResult.responseCode}, listOfPurchase:$listOfPurchase")
            // Response code 0 is BillingResponseCode.OK.
            if (billingResult.responseCode == 0) {
                for (purchase in listOfPurchase) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // 补单
                        instHandler.payLog("buDan# queryPurchasesAsync ${billingResult.responseCode}, ${billingResult.debugMessage}, lastPaySuccessData:$lastPaySuccessData")
                        if (lastPaySuccessData.isNotEmpty()) {
                            val originalRequestBody =
                                ServiceLocator.gson.fromJson(lastPaySuccessData, PayReportReqBody::class.java)
                            originalRequestBody.receipt = purchase.purchaseToken
                            originalRequestBody.transId = purchase.orderId ?: ""
                            instHandler.postDataToServer(originalRequestBody)
                        }
                    }
                }
            }
        }

        // 1A and 1B both report code 1 (failure), with the text from findErrorStr followed by the
        // library's debug message; they differ only in the branch of onPurchasesUpdated that calls
        // them.
        @JvmStatic
        fun relayPurchaseResultType1B(instHandler: BillingHandler, billingResult: BillingResult) {
            instHandler.onPayResult(1, instHandler.findErrorStr(billingResult.responseCode) + billingResult.debugMessage)
        }

        @JvmStatic
        fun relayPurchaseResultType1A(instHandler: BillingHandler, billingResult: BillingResult) {
            instHandler.onPayResult(1, instHandler.findErrorStr(billingResult.responseCode) + billingResult.debugMessage)
        }

        // Code 2 is used for the user-cancelled branch.
        @JvmStatic
        fun relayPurchaseResultType2(instHandler: BillingHandler, billingResult: BillingResult) {
            instHandler.onPayResult(2, instHandler.findErrorStr(billingResult.responseCode) + billingResult.debugMessage)
        }
    }

    /**
     * Built lazily on first use with the base class's appContext, and with this instance
     * registered as the PurchasesUpdatedListener.
     */
    private val mBillingClient: BillingClient by lazy {
        BillingClient.newBuilder(appContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }

    /**
     * Runs on the main looper. A retry message restarts the connection only if the client is still
     * not ready, and only then does it use up one reconnect attempt.
     */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            payLog("handleMessage# msg: ${msg.what}")
            when (msg.what) {
                MESSAGE_RETRY_CONNECT -> if (!mBillingClient.isReady) {
                    mBillingClient.startConnection(this@BillingHandler)
                    reconnectCountBalance -= 1
                }
            }
        }
    }

    override fun checkReady(): Boolean {
        return mBillingClient.isReady
    }

    /**
     * Starts the connection only if the client is not already ready; the outcome arrives in
     * onBillingSetupFinished.
     */
    override fun init() {
        if (!checkReady()) {
            mBillingClient.startConnection(this@BillingHandler)
        }
    }

    /**
     * Only a timeout or a service disconnect schedules a reconnect. Other failure codes, such as
     * BILLING_UNAVAILABLE, leave the client unconnected with no retry.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        payLog("onBillingSetupFinished#, billingResult:$billingResult")
        val responseCode = billingResult.responseCode

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                payLog("setup success, connected")
                reconnectMilliseconds = 1000L
                // Runs recovery for a report saved by an earlier session whose server confirmation
                // never arrived.
                fillOrderWhenNotWriteOff()
            }
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                payLog("setup error, case: SERVICE_TIMEOUT")
                retryConnection()
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                payLog("setup error, case: SERVICE_DISCONNECTED")
                retryConnection()
            }
            else -> {
                //do nothing.
            }
        }
    }

    /**
     * A blank saved string means nothing is pending. The saved orderType picks the purchase type
     * to query: 0 gives INAPP and any other value gives SUBS.
     */
    private fun fillOrderWhenNotWriteOff() {
        val lastSavedData = AppPreferences.lastPaySuccessData

        if (lastSavedData.isBlank()) return

        val originalRequestBody = ServiceLocator.gson.fromJson(lastSavedData, PayReportReqBody::class.java)

        val queryParams = QueryPurchasesParams.newBuilder()
            .setProductType(if (originalRequestBody.orderType == 0) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS)
            .build()

        mBillingClient.queryPurchasesAsync(queryParams, QueryPurchasesResponseListener { billingResult, listOfPurchase ->
            relayFillOrderResult(this@BillingHandler, lastSavedData, billingResult, listOfPurchase)
        })
    }

    private fun postDataToServer(requestBody: PayReportReqBody) {
        // A body with neither a payOrderId nor a skuId cannot be tied to an order, so it fails
        // with code 1 and is not saved.
        if (requestBody.payOrderId == 0L && requestBody.skuId == "") {
            payLog(
                "postDataToServer# payOrderId is 0. don't post suspend data."
            )
            onPayResult(1, "pay fail, FE payOrderId is empty, is error case.")
            return
        }

        // Saved before the network call so that a crash or failed report can be resent on the next
        // successful connection or on ITEM_ALREADY_OWNED; only reportDataFinalSuccess clears it.
        AppPreferences.lastPaySuccessData = ServiceLocator.gson.toJson(requestBody)

        val isUserLogin = requestBody.uid.isNotEmpty()
        val productId = curPayDataFromFE?.info?.productId
        payLog(
            "postDataToServer# isUserLogin:$isUserLogin, productId:$productId, requestBody:$requestBody"
        )

        mExternalScope.launch(Dispatchers.IO) {
            val response: Response<PayReportResponse>? = ServiceLocator.remoteConfig.reportPayment(
                requestBody.payChannel,
                requestBody.receipt,
                requestBody.transId,
                requestBody.payOrderId,
                requestBody.uid,
                requestBody.skuId,
                requestBody.orderType
            )
            // Success needs both the success flag and payStatus 1. A null response, or any other
            // status, counts as a failure.
            if (response?.success == true && response.data?.payStatus == 1) {
                payLog("pay report success. requestBody=$requestBody")
                withContext(Dispatchers.Main) {
                    reportDataFinalSuccess(requestBody, response.data!!.payStatus)
                }
            } else {
                payLog("pay report fail. then start 5 times retry. requestBody=$requestBody")
                // Starts the retry chain at count 0, which allows five more attempts after this
                // one.
                retryDataWithRetriesLeft(requestBody, 0)
            }
        }
    }

    /**
     * Only queues the asynchronous query and returns; the result comes back through
     * relayProductDetailsResult.
     */
    private suspend fun queryProductDetails(productId: String, productType: String) {
        payLog("queryProductDetails# productId:$productId, productType:$productType")

        val newBillingProductList = QueryProductDetailsParams.Product.newBuilder().apply {
            setProductId(productId)
            setProductType(productType)
        }.build()

        mBillingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(newBillingProductList))
                .build()
        ) { billingResult, productDetailsList ->
            relayProductDetailsResult(
                this@BillingHandler,
                billingResult,
                productDetailsList
            )
        }
    }

    private suspend fun onProductDetailsResponse(result: BillingResult, productDetailsList: List<ProductDetails>) {
        val responseCode = result.responseCode
        if (BillingResponse(responseCode).isOk) {
            payLog("query product success")
            // A successful query that matches no product is reported as code 3, not as a billing
            // failure.
            if (productDetailsList.isEmpty()) {
                payLog("onProductDetailsResponse isNullOrEmpty.")
                withContext(Dispatchers.Main) {
                    onPayResult(3, "find no product for productId.")
                }
                return
            }
            // Each pass overwrites curProductDetails, so the last entry wins; a query for a single
            // productId normally returns at most one entry.
            for (productDetails in productDetailsList) {
                curProductDetails = productDetails
                payLog("for each productDetailsList, find:$curProductDetails")
            }

            curProductDetails?.let {
                launchFlow(it)
            }
        } else {
            payLog("query product fail: $responseCode,${result.debugMessage}")
            withContext(Dispatchers.Main) {
                onPayResult(1, findErrorStr(responseCode) + result.debugMessage)
            }
        }
    }

    /**
     * For subscriptions, the library needs the offerToken of a specific offer, which is looked up
     * by base plan id. For example, with planId "monthly" and offers whose base plans are
     * "monthly" and "yearly", the first offer is chosen; a missing planId becomes "", which
     * matches no real base plan, so the request ends with code 3.
     */
    private suspend fun launchFlow(productDetails: ProductDetails) {
        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().apply {
            setProductDetails(productDetails)
        }

        if (productDetails.productType == BillingClient.ProductType.SUBS) {
            val offerDetailsList = productDetails.subscriptionOfferDetails
            if (offerDetailsList.isNullOrEmpty()) {
                onPayResult(3, "subDetails isNullOrEmpty, please FE check it.")
                return
            }

            val planId = curPayDataFromFE?.info?.planId ?: ""
            val theExpectedOffer = offerDetailsList.find { it.basePlanId == planId }

            val offerToken = theExpectedOffer?.offerToken ?: ""

            if (offerToken.isBlank()) {
                onPayResult(3, "offerToken isNullOrEmpty, please FE check it. planId: $planId")
                return
            }

            productDetailsParamsBuilder.setOfferToken(offerToken)
        }

        val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams> = listOf(productDetailsParamsBuilder.build())

        val billingFlowParams = BillingFlowParams.newBuilder().apply {
            setProductDetailsParamsList(productDetailsParamsList)
            setObfuscatedAccountId(curPayDataFromFE?.info?.obfuscatedAccountId ?: "")
            setObfuscatedProfileId(curPayDataFromFE?.info?.obfuscatedProfileId ?: "")
        }.build()

        withContext(Dispatchers.Main) {
            // The flow is launched on the main thread against the activity kept by the base class;
            // requireNotNull throws IllegalArgumentException if mActivity is null.
            mBillingClient.launchBillingFlow(requireNotNull(mActivity), billingFlowParams)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        when {
            // Each purchase is reported on its own. An OK code with a null list does not match
            // here and falls through to the error branch.
            responseCode == BillingResponseCode.OK && purchases != null -> {
                purchases.forEach { purchase ->
                    payLog(
                        "pay success. purchaseToken: ...${purchase.purchaseToken.takeLast(6)}(just show last 6 char), orderId:${purchase.orderId}"
                    )
                    val transId = purchase.orderId ?: ""
                    reportData(receipt = purchase.purchaseToken, transId = transId)
                }
            }
            responseCode == BillingResponseCode.USER_CANCELED -> {
                payLog("pay cancel. $responseCode, ${billingResult.debugMessage}")
                // Results are posted through the main-thread handler, so the listener is called on
                // the main thread.
                mHandler.post {
                    relayPurchaseResultType2(this@BillingHandler, billingResult)
                }
            }
            // If a report body is still saved, it is resent unchanged, with its old receipt,
            // rather than starting a new purchase; with nothing saved, the result is failure code
            // 1.
            responseCode == BillingResponseCode.ITEM_ALREADY_OWNED -> {
                val lastPaySuccessData = AppPreferences.lastPaySuccessData
                payLog("pay fix 'item already owned'. ${billingResult.responseCode}, ${billingResult.debugMessage}, lastPaySuccessData:$lastPaySuccessData")
                if (lastPaySuccessData.isNotEmpty()) {
                    val requestBody =
                        ServiceLocator.gson.fromJson(lastPaySuccessData, PayReportReqBody::class.java)
                    postDataToServer(requestBody)
                } else {
                    mHandler.post {
                        relayPurchaseResultType1A(this@BillingHandler, billingResult)
                    }
                }
            }
            else -> {
                payLog("pay error. $responseCode, ${billingResult.debugMessage}")
                mHandler.post {
                    relayPurchaseResultType1B(this@BillingHandler, billingResult)
                }
            }
        }
    }

    private fun reportData(
        receipt: String = "",
        transId: String = "",
        isUserLogin: Boolean = false
    ) {
        // No info, or contractType 0, gives orderType 0 (one-time purchase); any other
        // contractType, for example 2, gives 1.
        val orderType =
            if (curPayDataFromFE?.info?.contractType == 0 || curPayDataFromFE?.info == null)
                0
            else 1

        // A blank orderId becomes "0", and text that does not parse as a Long becomes 0L. For
        // example, "12345" gives 12345L, while "abc" or a missing info gives 0L.
        val payOrderIdStr = if (curPayDataFromFE?.info?.orderId?.isBlank() == true) "0" else curPayDataFromFE?.info?.orderId

        val payOrderId = payOrderIdStr?.toLongOrNull() ?: 0L

        val receiptData = receipt
        val orderId = transId
        // postDataToServer treats a non-empty uid as a logged-in user, but only for its log line.
        val uid = UserManager.getUserId()
        val skuId = curPayDataFromFE?.info?.skuId ?: ""

        val requestBody = PayReportReqBody(
            payChannel = 1,
            receipt = receiptData,
            transId = orderId,
            payOrderId = payOrderId,
            uid = uid,
            skuId = skuId,
            orderType = orderType
        )
        postDataToServer(requestBody)
    }

    /**
     * User info is refreshed on IO before the saved body is cleared, so the pending report
     * survives if the refresh throws. The transId is then stored and success code 0 is reported.
     */
    private suspend fun reportDataFinalSuccess(requestBody: PayReportReqBody, payStatus: Int) {
        payLog("reportDataFinalSuccess# payStatus:$payStatus, it is from server.")
        if (payStatus != 1) {
            onPayResult(4, "our server return failed.{$payStatus}")
            return
        }
        // refresh user info
        withContext(Dispatchers.IO) {
            UserManager.refreshUserInfo()
        }

        AppPreferences.lastPaySuccessData = ""
        AppPreferences.defaultUserInfo = requestBody.transId
        onPayResult(0, "Success.")
    }

    /**
     * Ends a failed retry chain with code 1; the saved body is kept for later recovery.
     */
    internal fun reportDataFinalFail(requestBody: PayReportReqBody) {
        onPayResult(1, "our server return failed.{report response is null or fail.}")
    }

    /**
     * With the one-second start, successive retries wait 1, 2, 4, 8 and then 16 seconds, and the
     * delay stops growing at 900000 ms. Removing earlier messages keeps only one retry pending.
     * The count is used only when a message fires, so a replaced message does not use an attempt.
     */
    private fun retryConnection() {
        if (reconnectCountBalance <= 0) {
            payLog("reconnectCountBalance is 0, reconnect max count 5 times is resumed.")
            return
        }
        mHandler.removeMessages(MESSAGE_RETRY_CONNECT)
        mHandler.sendMessageDelayed(Message.obtain().apply { what = MESSAGE_RETRY_CONNECT }, reconnectMilliseconds)
        reconnectMilliseconds = (reconnectMilliseconds * 2).coerceAtMost(15 * 60 * 1000L)
    }

    /**
     * Each attempt waits one second, posts again and, on failure, starts the next count in a new
     * coroutine. Counts 0 to 4 give five attempts, and a failure at count 4 ends the chain; a
     * count of 5 or more does nothing.
     */
    internal fun retryDataWithRetriesLeft(requestBody: PayReportReqBody, retryCount: Int) {
        payLog("retryDataWithRetriesLeft# data:$requestBody, retryCount:$retryCount")

        if (retryCount < 5) {
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000L)
                val response: Response<PayReportResponse>? = ServiceLocator.remoteConfig.reportPayment(
                    requestBody.payChannel,
                    requestBody.receipt,
                    requestBody.transId,
                    requestBody.payOrderId,
                    requestBody.uid,
                    requestBody.skuId,
                    requestBody.orderType
                )
                // Logged after the response arrives, whatever the outcome of that attempt.
                payLog("retryDataWithRetriesLeft# last time post data failed. then start No-${retryCount + 1} times retry.")
                if (response?.success == true && response?.data?.payStatus == 1) {
                    payLog("pay report final success. retryCount=$retryCount, requestBody=$requestBody")
                    withContext(Dispatchers.Main) {
                        reportDataFinalSuccess(requestBody, response.data!!.payStatus)
                    }
                } else {
                    when (retryCount) {
                        4 -> {
                            payLog("pay report final fail. retryCount=$retryCount, requestBody=$requestBody")
                            withContext(Dispatchers.Main) { reportDataFinalFail(requestBody) }
                        }
                        else -> retryDataWithRetriesLeft(requestBody, retryCount + 1)
                    }
                }
            }
        }
    }

    /**
     * Called when a connection that had been set up is lost; it uses the same limited,
     * growing-delay reconnect as a setup timeout.
     */
    override fun onBillingServiceDisconnected() {
        payLog("setup fail, disconnected")
        retryConnection()
    }

    /**
     * The checks run in order: client ready, channel 1 or 2, non-empty productId, then orderId for
     * one-time purchases or skuId for subscriptions. Each failure reports and returns before any
     * product query starts. If the client is not ready, curPayDataFromFE keeps the previous
     * request's data.
     */
    override fun startPay(activity: Activity, payParamBean: PayDataFromFE, payResultListener: IPayResultListener) {
        payLog("startPay# BillingHandler, activity:$activity, payParamBean:${payParamBean.info}")
        super.startPay(activity, payParamBean, payResultListener)

        // Check billing availability
        if (!checkReady()) {
            payLog("startPay# setup fail")
            onPayResult(1, "${findErrorStr(BillingResponseCode.BILLING_UNAVAILABLE)}Billing service unavailable on device.")
            return
        }

        curPayDataFromFE = payParamBean

        if (!(payParamBean.channel == 1 || payParamBean.channel == 2)) {
            payLog("startPay# channel is not google-1, please FE check it. current channel:${curPayDataFromFE?.channel}")
            onPayResult(3, "channel is not google channel-1, please FE check it.")
            return
        }

        val productId = payParamBean.info.productId
        if (productId.isEmpty()) {
            payLog("startPay# productId isNullOrEmpty, please ask FE.")
            onPayResult(3, "productId isNullOrEmpty or product not exit, please FE check it.")
            return
        }

        // contractType 0 marks a one-time purchase queried as INAPP; any other value is treated as
        // a subscription and queried as SUBS.
        val isOnePay = payParamBean.info.contractType == 0
        if (isOnePay && payParamBean.info.orderId.isEmpty()) {
            payLog("startPay# orderId isNullOrEmpty, please ask FE.")
            onPayResult(3, "orderId isNullOrEmpty or product not exit, please FE check it.")
            return
        } else if (!isOnePay && payParamBean.info.skuId.isEmpty()) {
            payLog("startPay# skuId isNullOrEmpty, please ask FE.")
            onPayResult(3, "skuId isNullOrEmpty or product not exit, please FE check it.")
            return
        }

        // Runs in the base class's scope, because queryProductDetails is a suspend function.
        mExternalScope.launch {
            queryProductDetails(productId, if (isOnePay) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS)
        }
    }
}
