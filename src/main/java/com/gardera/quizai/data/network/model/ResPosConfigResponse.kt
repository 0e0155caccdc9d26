/*
 * Models a placement activity config with ids, start and end time strings, background, content and
 * show configuration, and prints only a short summary of them.
 */
package com.gardera.quizai.data.network.model

data class ResPosConfigResponse(

    val adPlacementActivityEndTime: String,

    val adPlacementActivityStartTime: String,

    val adPlacementActivityId: Int,

    val adPlacementId: Int,

    val background: Background,

    val content: Content,

    val contentConfig: ContentConfig,

    val adPlacementActivityShowConf: ShowConfig
) {

    /**
     * Prints only the activity id, show config, and the content's mainBody and title, leaving out
     * times, background and contentConfig.
     */
    override fun toString(): String {
        val content = content
        return "ResPosConfigResponse(" +
                "adPlacementActivityId='$adPlacementActivityId', "+
                "showConfig='$adPlacementActivityShowConf', "+
                "mainBody='${content.mainBody}', "+
                "title='${content.title}')"
    }
}
