/*
 * Tracks whether the billing client is connected and starts purchases through PayClient.
 * Connection state lives in a StateFlow that the init block watches, reconnecting whenever it
 * holds false, so first use of this object already starts a connection. Purchases go ahead only
 * while connected: the product is queried, then checkout starts for its matching details.
 */
package com.gardera.quizai.ui.pay.test

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object GooglePayManager {
    private val TAG = "GooglePayManager"
    private val billingClientConnected = MutableStateFlow(false)
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    private fun connectBillingClient() {
        PayClient.connect { connected ->
            scope.launch {
                billingClientConnected.emit(connected)
            }
        }
    }

    fun connect() {
        connectBillingClient()
    }

    fun pay(productId: String, channelType: String) {
        // Before a connection is reported, the request is dropped, not queued.
        if (!billingClientConnected.value) {
            return
        }
        // "1" selects one-time INAPP; any other value, such as "2", selects SUBS.
        val productType = if (channelType == "1") {
            BillingClient.ProductType.INAPP
        } else {
            BillingClient.ProductType.SUBS
        }
        PayClient.queryProduct(productId, productType) { _, productDetails ->
            productDetails.find { it.productId == productId }?.let {
                PayClient.startPayForProduct(it)
            }
        }
    }

    fun testPayInApp() {
        pay("test_product_01", "1")
    }

    fun testPaySubs() {
        pay("subs_product_01", "2")
    }

    init {
        // Reconnect whenever the billing client is reported as disconnected
        scope.launch {
            billingClientConnected.collectLatest {
                if (!it) {
                    connectBillingClient()
                }
            }
        }
    }
}
