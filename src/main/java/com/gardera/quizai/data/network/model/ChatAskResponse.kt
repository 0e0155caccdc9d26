/*
 * Carries the reply to a send: message id, audit status, a limit flag and an image address
 * defaulting to empty, plus four codes pairing VIP status with template availability.
 */
package com.gardera.quizai.data.network.model

data class ChatAskResponse(
    /**
     * 消息id
     */
    val msgId: String,

    /**
     * 审核状态
     */
    val auditStatus: Int,

    /**
     * 次数是否耗尽 > 0:耗尽
     */

    val chatLimitStatus: Int,

    /**
     * 图片地址
     */
    val imgUrl: String = ""
){
    companion object{

        // 用户是vip，并且有符合条件的模版
        const val VIP_AND_HAS_FEED = 1
        // 用户不是vip，并且有符合条件的模版
        const val NOT_VIP_AND_HAS_FEED = 2
        // 用户不是vip，并且没有符合条件的模版
        const val NOT_VIP_AND_HAS_NO_FEED = 3
        // 用户是vip，并且没有符合条件的模版
        const val VIP_AND_HAS_NO_FEED = 4
    }

}
