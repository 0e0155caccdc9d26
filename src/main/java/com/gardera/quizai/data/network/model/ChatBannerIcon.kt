/*
 * Holds dark and light icon picture URLs as strings.
 */
package com.gardera.quizai.data.network.model

data class ChatBannerIcon(val darkPicUrl: String, val lightPicUrl: String)
