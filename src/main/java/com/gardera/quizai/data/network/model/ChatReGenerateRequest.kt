/*
 * Holds the fields of a regenerate request and turns them into a parameter map keyed by the
 * companion's name constants. Only resendType is var; toRequestParams builds a new map on each
 * call.
 */
package com.gardera.quizai.data.network.model

data class ChatReGenerateRequest(
    val msgId: String,
    val resendId: String,
    val msgCategory: Int,
    val localMsgId: String,
    val presetId: Int,
    var resendType: Int,
) {

    // resendType is not sent with the request parameters
    fun toRequestParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params[PARAM_NAME_MSG_ID] = msgId
        params[PARAM_NAME_RESEND_ID] = resendId
        params[PARAM_NAME_CATEGORY] = msgCategory
        params[PARAM_NAME_LOCAL_MSG_ID] = localMsgId
        params[PARAM_NAME_PRESET_ID] = presetId
        return params
    }

    /**
     * Key names used by toRequestParams; renaming one changes the key that value is stored under
     * in the map.
     */
    companion object {
        const val PARAM_NAME_RESEND_ID = "resendId"
        const val PARAM_NAME_MSG_ID = "msgId"
        const val PARAM_NAME_CATEGORY = "msgCategory"
        const val PARAM_NAME_PRESET_ID = "presetId"
        const val PARAM_NAME_LOCAL_MSG_ID = "localMsgId"
    }
}
