/*
 * Base for payment SDK handlers: startPay stores the activity and result listener, and onPayResult
 * later forwards a code and message to whichever listener the latest startPay set.
 */
package com.gardera.quizai.ui.pay.base

import android.app.Activity
import android.content.Context
import com.gardera.quizai.ui.pay.api.PayDataFromFE
import app.core.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * pay SDK操作的基类
 */
abstract class BasePayHandler {

    val appContext: Context = ServiceLocator.appContext

    var mActivity: Activity? = null

    abstract fun init()

    abstract fun checkReady(): Boolean

    /**
     * Subclasses that override startPay must call super, or onPayResult keeps reporting to the
     * previous listener or to none.
     */
    open fun startPay(activity: Activity, payParamBean: PayDataFromFE,
                      payResultListener: IPayResultListener) {
        mPayResultListener = payResultListener
        mActivity = activity
    }

    private var mPayResultListener: IPayResultListener? = null

    /**
     * Before any startPay the listener is null, so the result is only logged and dropped.
     */
    fun onPayResult(code: Int, errMsg: String) {
        payLog("[BasePayHandler] onPayResult# mPayResultListener:" + mPayResultListener.hashCode())
        mPayResultListener?.onPayResult(code, errMsg)
    }

    /**
     * Created on first use; the SupervisorJob keeps one failed child coroutine from cancelling the
     * others.
     */
    val mExternalScope : CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default)}

}
