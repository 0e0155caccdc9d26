/*
 * Wraps a single payment status value, which toString prints unchanged.
 */
package com.gardera.quizai.ui.pay.api

data class PayReportResponse(
    var payStatus: Int
) {
    override fun toString(): String {
        return "PayReportResponse(payStatus=$payStatus)"
    }
}
