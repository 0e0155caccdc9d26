/*
 * Banner content: a message URL plus an integer jump type and jump URL.
 */
package com.gardera.quizai.data.network.model

data class ChatBannerContent(val i18nMsgUrl: String, val jumpType: Int, val jumpUrl: String)
