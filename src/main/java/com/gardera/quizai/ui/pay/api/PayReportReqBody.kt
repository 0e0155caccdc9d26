/*
 * Carries one payment report's channel, receipt, ids and sku; when no appsFlyerId is passed, each
 * construction asks AppsFlyerLib for its UID using the app context.
 */
package com.gardera.quizai.ui.pay.api

import com.appsflyer.AppsFlyerLib

import app.core.ServiceLocator

data class PayReportReqBody(
    var payChannel: Int,
    var receipt: String,
    var transId: String,
    var payOrderId: Long,
    var uid: String,
    var skuId: String = "",
    var orderType: Int = 0,
    var appsFlyerId: String? = AppsFlyerLib.getInstance()
        .getAppsFlyerUID(ServiceLocator.getAppContext())
) {
    override fun toString(): String {
        // Prints only the receipt's last six characters and omits appsFlyerId.
        return "PayReportReqBody(payChannel=$payChannel, receipt='...${receipt.takeLast(6)}(just show last 6 char)', transId='$transId', payOrderId='$payOrderId', uid='$uid', skuId='$skuId', orderType='$orderType')"
    }
}
