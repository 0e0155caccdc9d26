/*
 * Pairs dark and light background colors, both kept as strings.
 */
package com.gardera.quizai.data.network.model

data class ChatBannerBackground(val darkColor: String, val lightColor: String)
