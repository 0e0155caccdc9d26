/*
 * Keeps one shared instance that forwards readiness checks and purchase requests to a payment
 * handler. enableGooglePay must run first to take the BillingHandler instance and initialize it;
 * until then checkGooglePay returns false and startPay does nothing.
 */
package com.gardera.quizai.ui.pay

import android.app.Activity

import com.gardera.quizai.ui.pay.api.PayDataFromFE
import com.gardera.quizai.ui.pay.base.BasePayHandler
import com.gardera.quizai.ui.pay.base.IPayResultListener
import com.gardera.quizai.ui.pay.base.payLog
import com.gardera.quizai.ui.pay.billing.BillingHandler

/**
 * 配置google pay，init
 */
class GooglePay private constructor() {

    var payHandler: BasePayHandler? = null

    /**
     * Returns false both when no handler is set and when the handler reports it is not ready.
     */
    fun checkGooglePay() = payHandler?.checkReady() == true

    fun enableGooglePay(): GooglePay {
        payHandler = BillingHandler.getInstance()
        payHandler?.init()
        return this
    }

    fun startPay(activity: Activity, payParamBean: PayDataFromFE, payResultListener: IPayResultListener) {
        payLog("startPay# activity:$activity, param:$payParamBean, payResultListener:${payResultListener.hashCode()}")
        payHandler?.startPay(activity, payParamBean, payResultListener)
    }

    companion object {
        /**
         * Volatile makes an instance published by one thread visible to others reading outside the
         * lock.
         */
        @Volatile
        private var INSTANCE: GooglePay? = null

        @JvmStatic
        fun getInstance(): GooglePay {
            //双重检测锁:判断实例是否存在,确保并发环境下单例对象的唯一性
            return INSTANCE ?: synchronized(this) {
                // The second check, done inside the lock, stops a thread that waited on the lock
                // from creating a second instance.
                INSTANCE ?: GooglePay().also { INSTANCE = it }
            }
        }
    }
}
