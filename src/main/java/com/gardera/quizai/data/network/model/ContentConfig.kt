/*
 * Groups optional display settings for a chat banner, chat shortcuts and a photo page into one
 * immutable value. The four shortcut fields reuse the nested types of GetShortcutListResponse
 * instead of declaring their own.
 */
package com.gardera.quizai.data.network.model

import com.gardera.quizai.data.network.model.GetShortcutListResponse.ChatShortcutBackground
import com.gardera.quizai.data.network.model.GetShortcutListResponse.ChatShortcutContent
import com.gardera.quizai.data.network.model.GetShortcutListResponse.ChatShortcutEmojiIcon
import com.gardera.quizai.data.network.model.GetShortcutListResponse.ChatShortcutIcon

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * sections, and readers must handle each one being absent.
 */
data class ContentConfig(
    val chatBannerBackground: ChatBannerBackground? = null,
    val chatBannerContent: ChatBannerContent? = null,
    val chatBannerIcon: ChatBannerIcon? = null,
    val chatBannerButton: ChatBannerButton? = null,
    val chatShortcutBackground: ChatShortcutBackground? = null,
    val chatShortcutContent: ChatShortcutContent? = null,
    val chatShortcutEmojiIcon: ChatShortcutEmojiIcon? = null,
    val chatShortcutIcon: ChatShortcutIcon? = null,
    val photoPageButton: PhotoPageButton? = null,
    val photoPageContent: PhotoPageContent? = null,
    val photoPagePic: PhotoPagePic? = null
)
