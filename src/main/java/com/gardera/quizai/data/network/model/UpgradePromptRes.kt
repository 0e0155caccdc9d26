package com.gardera.quizai.data.network.model

/**
 * The upgrade prompt's texts and link; forceUpdate "0" lets the user cancel. An empty picUrl keeps
 * the dialog's own header picture.
 */
data class UpgradePromptRes(
    val title: String,
    val content: String,
    val button: String,
    val upgradejumpUrl: String?,
    val version: String?,
    val forceUpdate: String,
    val picUrl: String = ""
)
