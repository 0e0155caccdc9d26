/*
 * Shared pay constants: result codes, channel ids, and limits for reconnect and report retries;
 * the reconnect timer ceiling is 15 × 60 × 1000 = 900000 ms.
 */
package com.gardera.quizai.ui.pay.base

const val CODE_PAY_ERROR = 1
const val CODE_PAY_OK = 0
const val CODE_PAY_CANCEL = 2 //用户支付取消
const val CODE_ERROR_PARAMS = 3 //参数错误
const val CODE_SERVER_FAILURE = 4 //server 返回异常

const val CHANNEL_GOOGLE = 1
const val CHANNEL_GOOGLE_TEST = 2

const val RECONNECT_MAX_COUNT = 5

const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15L * 60L * 1000L //15min
const val RECONNECT_TIMER_START_MILLISECONDS = 1000L

const val REPORT_MAX_RETRIES_TIME = 5
const val REPORT_RETRY_INTERVAL = 1000L
