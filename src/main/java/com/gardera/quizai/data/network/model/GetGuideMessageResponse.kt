/*
 * Guide response: one type with its guide flag and scene list.
 */
package com.gardera.quizai.data.network.model

/**
 * 获取引导返回体
 */
data class GetGuideMessageResponse(
    val typeId: Int,
    val typeName: String,
    val guideFlag: Boolean,
    val scenes: List<SceneItem>
) {
    /**
     * One guide scene: an ask text, its reply and a shortcut id.
     */
    data class SceneItem(
        val sceneId: Int,
        val sceneName: String,
        val ask: String,
        val reply: String,
        val describe: Boolean,
        val shortcutId: Int
    )
}
