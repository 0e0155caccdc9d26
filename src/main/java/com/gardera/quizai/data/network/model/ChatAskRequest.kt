/*
 * Holds the fields of one chat message send and flattens them into a key-value map for the
 * request. Several fields are var, so callers can change them after construction and before
 * toRequestParams runs. That method always writes the local message id, category and scene id. It
 * then adds each other field only when it differs from its empty, zero or null default, so the
 * map's size varies per request. toString prints a subset of the fields, leaving out content,
 * image data, the file, similarEid and transOcrRes.
 */
package com.gardera.quizai.data.network.model

import java.io.File

/**
 * 发送消息的请求参数，通过 [toRequestParams] 转为接口入参。
 * 字符串参数为空白、数值参数为默认值时不会放入入参。
 */

data class ChatAskRequest(
    // 消息的本地id 必传
    val localMsgId: String,
    // 消息类型 必传
    var msgCategory: Int,
    // 场景id，作为 presetId 传给接口
    val sceneId: Int,
    // 文本问题
    val content: String = "",
    // 对应shortcuts列表id 如果没有不传
    val shortcutId: Int = 0,
    // 翻译场景，目标翻译语种代码
    var transTo: String = "",
    // 解析出的id(识图翻译需要)。和 前边的base64二选一
    var ocrId: String = "",
    // 追问的答案消息
    val chaseMsgId: String = "",
    // 追问的答案消息
    val chaseReplyMsgId: String = "",
    // 追问类型
    val chaseType: Int = 0,
    // 图片base64 和 前边的ocrId二选一
    var imgBase64: String = "",
    // 和同类题匹配，Eid
    val similarEid: String = "",
    // 重答类型
    var reeditMsgType: Int? = null,
    // 文档id(文档场景使用)
    var docId: String = "",
    // 是否开启增强模型
    var openEnhanceAI: Int = 0,
    // 上传的图片文件
    var img: File? = null,
    // 离线翻译，ocr识别中，识别的文字内容
    var transOcrRes: String = "",
) {
    // 请求参数字段key
    companion object {
        /** 会话id */
        const val PARAM_SESSION_ID = "sessionId"

        /** 消息的id */
        const val PARAM_NAME_LOCAL_ID = "localMsgId"

        /** 消息类型 */
        const val PARAM_NAME_CATEGORY = "msgCategory"

        /** 文本内容 */
        const val PARAM_NAME_CONTENT = "content"

        /** 快捷任务id */
        const val PARAM_NAME_SHORTCUT_ID = "shortcutId"

        /** 目标翻译语种代码 */
        const val PARAM_NAME_TRANS_TO = "transTo"

        /**  解析出的id(识图翻译需要). 和 前边的base64二选一 */
        const val PARAM_NAME_OCR_ID = "ocrId"

        /** 追问的答案消息id */
        const val PARAM_NAME_CHASE_ID = "chaseMsgId"

        /** 追问的答案消息id */
        const val PARAM_NAME_CHASE_REPLY_ID = "chaseReplyMsgId"

        /** 追问类型 */
        const val PARAM_NAME_CHASE_TYPE = "chaseType"

        /** 场景id */
        const val PARAM_NAME_PRESET_ID = "presetId"

        /** 图片base64 和 前边的ocrId二选一 */
        const val PARAM_IMG_BASE_64 = "imgBase64"

        /** 和同类题匹配，Eid */
        const val PARAM_SIMILAR_EID = "similarEid"

        /** 重答类型 */
        const val PARAM_REEDIT_MESSAGE_TYPE = "reeditMsgType"

        /** 文档id */
        const val PARAM_DOC_ID = "docId"

        /** 是否开启增强模型 */
        const val PARAM_ENHANCE_AI = "openEnhanceAI"

        /** 图片文件 */
        const val PARAM_IMG = "img"

        const val PARAM_POS_RECTANGLE = "questionRegion"

        const val PARAMS_TRAN_OCR_RES = "transOcrRes"
    }

    /**
     * Builds a new map on every call. For example, localMsgId "a", msgCategory 1, sceneId 3 and
     * content "hi", with all else default, give four entries: localMsgId, msgCategory, presetId
     * and content, because sceneId is sent under presetId.
     */
    fun toRequestParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params[PARAM_NAME_LOCAL_ID] = this.localMsgId
        params[PARAM_NAME_CATEGORY] = this.msgCategory
        params[PARAM_NAME_PRESET_ID] = this.sceneId
        // The File object itself goes into the map; values are typed Any so strings, ints and the
        // file share one map.
        this.img?.let { params[PARAM_IMG] = it }
        // isNotBlank drops empty and whitespace-only text alike, so content "  " is not sent.
        if (this.content.isNotBlank()) params[PARAM_NAME_CONTENT] = this.content
        // Only positive ids are sent, so 0 and negative values are both left out.
        if (this.shortcutId > 0) params[PARAM_NAME_SHORTCUT_ID] = this.shortcutId
        if (this.transTo.isNotBlank()) params[PARAM_NAME_TRANS_TO] = this.transTo
        // No check ties ocrId to imgBase64; if both are non-blank, both keys are sent.
        if (this.ocrId.isNotBlank()) params[PARAM_NAME_OCR_ID]= this.ocrId
        if (this.chaseMsgId.isNotBlank()) params[PARAM_NAME_CHASE_ID]=this.chaseMsgId
        if (this.chaseReplyMsgId.isNotBlank()) params[PARAM_NAME_CHASE_REPLY_ID]=this.chaseReplyMsgId
        // Any nonzero chase type is sent, negatives included, unlike the positive-only shortcutId
        // check.
        if (this.chaseType != 0) params[PARAM_NAME_CHASE_TYPE]=this.chaseType
        if (this.imgBase64.isNotBlank()) params[PARAM_IMG_BASE_64]=this.imgBase64
        if (this.similarEid.isNotBlank()) params[PARAM_SIMILAR_EID]=this.similarEid

        // Absence is marked by null here, so a reedit type of 0 is still sent.
        this.reeditMsgType?.let {
            params[PARAM_REEDIT_MESSAGE_TYPE] = it
        }
        if (this.docId.isNotBlank()) params[PARAM_DOC_ID] = docId
        if (this.openEnhanceAI != 0) params[PARAM_ENHANCE_AI] = openEnhanceAI

        if (this.transOcrRes.isNotBlank()) params[PARAMS_TRAN_OCR_RES] = transOcrRes
        return params
    }

    override fun toString(): String {
        return "ChatAskRequest(localMsgId='$localMsgId', msgCategory=$msgCategory, sceneId=$sceneId, " +
            "shortcutId=$shortcutId, transTo='$transTo', ocrId='$ocrId', chaseMsgId='$chaseMsgId', " +
            "chaseReplyMsgId='$chaseReplyMsgId', chaseType=$chaseType, reeditMsgType=$reeditMsgType, " +
            "docId='$docId', openEnhanceAI=$openEnhanceAI, )"
    }
}
