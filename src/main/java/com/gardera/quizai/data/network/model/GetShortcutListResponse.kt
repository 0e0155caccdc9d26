package com.gardera.quizai.data.network.model

import com.gardera.quizai.data.database.MessageContent

/**
 * 快捷指令列表返回体: the chat shortcuts, then the ad placements shown before them.
 */
data class GetShortcutListResponse(
    val convenientList: List<ShortcutItem>,
    val adList: List<AdPlacement>?
) {
    /**
     * One shortcut; actionType picks the item built for it in the chat shortcut bar.
     */
    data class ShortcutItem(
        val sceneId: Int,
        val actionType: Int,
        val ask: String,
        val sceneName: String,
        val shortcutId: Int,
        val languageCard: LanguageCard
    )

    /**
     * The translate shortcut's language choices; its shortcutId is the one the language sheet sends.
     */
    data class LanguageCard(
        val list: List<MessageContent.LinkItem>,
        val shortcutId: Int,
        val title: String
    )

    /**
     * An ad placement shown as a shortcut; adPlacementActivityEndTime is in seconds.
     */
    data class AdPlacement(
        val adPlacementActivityId: Int,
        val adPlacementActivityEndTime: Long,
        val content: Content?,
        val contentConfig: ContentConfig?
    )

    /**
     * Text of the placement, shown as the shortcut name.
     */
    data class Content(
        val title: List<MainBody>?,
        val mainBody: List<MainBody>?
    )

    /**
     * Look of the placement's shortcut; every section may be absent.
     */
    data class ContentConfig(
        val chatShortcutBackground: ChatShortcutBackground? = null,
        val chatShortcutContent: ChatShortcutContent? = null,
        val chatShortcutEmojiIcon: ChatShortcutEmojiIcon? = null,
        val chatShortcutIcon: ChatShortcutIcon? = null
    )

    /**
     * One colour string per theme.
     */
    data class ChatShortcutBackground(val darkColor: String, val lightColor: String)

    /**
     * Where a click on the placement leads.
     */
    data class ChatShortcutContent(val jumpType: Int, val jumpUrl: String)

    /**
     * Corner emoji: position 1 is top left, 2 top right.
     */
    data class ChatShortcutEmojiIcon(val darkPicUrl: String, val lightPicUrl: String, val position: Int)

    /**
     * One picture URL per theme.
     */
    data class ChatShortcutIcon(val darkPicUrl: String, val lightPicUrl: String)
}
