package com.gardera.quizai.data.database

/**
 * EXPIRE must stay -1, because expireMessagesBySessionId and queryLastMessage write and test -1
 * literally.
 */
object MessageStatus
{
    const val TRANSFERRING = 0     // 0表示消息没有写入服务器,用户不可见 （主要是问题消息）
    const val TRANSFER_SUCCESSFUL = 1    // 1-写入服务器成功，或者是有效回复
    const val TRANSFER_FAILED     = 2    // 2-写入家教失败
    const val EXPIRE = -1           // -1-表示消息过期,用户不可见 （主要是回复消息）
}
