package com.gardera.quizai.ui.pay.base

/**
 * Receives the code and message passed to BasePayHandler.onPayResult.
 */
interface IPayResultListener {
    /**
     * 支付回调
     *
     * @param errMsg 错误或是成功后的提示信息
     */
    fun onPayResult(code: Int, errMsg: String)
}
