/*
 * Groups four required strings: uid, fcmToken, i18n language and brand.
 */
package com.gardera.quizai.data.network.model

data class RegisterPushTokenRequest(
    val uid: String,
    val fcmToken: String,
    // 国际化语言
    val i18n: String,
    // 品牌
    val brand: String,
)
