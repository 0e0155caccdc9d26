/*
 * Holds the banner button's dark and light colors as strings.
 */
package com.gardera.quizai.data.network.model

data class ChatBannerButton(val darkColor: String, val lightColor: String)
