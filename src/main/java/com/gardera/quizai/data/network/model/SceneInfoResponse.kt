/*
 * Holds one scene's id, name, content mode, ask and reply texts, description, grade periods and
 * templates.
 */
package com.gardera.quizai.data.network.model

data class SceneInfoResponse(
    val sceneId: Int,
    val sceneName: String,
    val contentMode: Int,
    val ask: String,
    val reply: String,
    val desc: String,
    val gradePeriodList: List<String>,
    val templateList: List<Template>
)
