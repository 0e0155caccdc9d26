/*
 * Shared pay helpers: a table mapping billing response codes to readable messages, a lookup with a
 * fixed fallback text, and a logger that writes each message to xlog and to Firebase.
 */
@file:JvmName("ExtKt")

package com.gardera.quizai.ui.pay.base

import app.analytics.DeliverEvents
import android.os.Bundle
import com.tencent.mars.xlog.Log

val codeMappingErrorMsg = mapOf(
    // Response codes
    0 to "Success.",
    1 to "Transaction was canceled by the user.",
    2 to "The service is currently unavailable.",
    3 to "A user billing error occurred during processing.",
    4 to "The requested product is not available for purchase.",
    5 to "Error resulting from incorrect usage of the API.",
    6 to "Fatal error during the API action.",
    7 to "The purchase failed because the item is already owned.",
    8 to "Requested action on the item failed since it is not owned by the user.",
    -1 to "The app is not connected to the Play Store service via the Google Play Billing Library.",
    -2 to "The requested feature is not supported by the Play Store on the current device.",
    -3 to "This constant is deprecated. See SERVICE_UNAVAILABLE which will be used instead of this code."
)

/**
 * The receiver is ignored, so it can be called from any class; e.g. findErrorStr(7) gives the
 * already owned text, and findErrorStr(99) gives the fallback.
 */
fun Any.findErrorStr(int: Int): String = codeMappingErrorMsg[int] ?: "undefined in codeMappingErrorMsg..."


fun Any.payLog(msg: String){
    Log.e("payLog",msg)
    // Each call sends one GooglePayLog event carrying the message under the key msg.
    DeliverEvents.trackFirebase(Bundle().apply { putString("msg", msg) }, "GooglePayLog")
}
