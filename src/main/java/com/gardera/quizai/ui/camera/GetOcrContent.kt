/*
 * Hands the web page the latest OCR result, which other code stores in the companion fields
 * beforehand. With a listener, it sends the text, ids, image URL, type, HTML and current translate
 * language as one success JSON, then clears the fields so each result is served once. With no
 * listener, it replies cancel and keeps them.
 */
package com.gardera.quizai.ui.camera

import app.callbacks.ResultCode
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.core.hybrid.BaseBusinessAction
import com.gardera.quizai.views.dialog.LanguageBottomSheetDialog
import com.dradenor.annotation.FeAction
import hybrid.HybridStateListener
import org.json.JSONObject

@FeAction(name = "core_aihomework_getOrcContent")
class GetOcrContent : BaseBusinessAction() {
    companion object {
        // 识别的文字
        var recognizedText: String = ""

        // ocrId
        var ocrId: String = ""

        // 图片url
        var imageUrl: String = ""

        // 类型
        var contentType = 0

        // html  内容
        var htmlContent: String = ""
    }

    override fun action(hybridStateListener: HybridStateListener?, obj: JSONObject?, jsCallback: JsCallback?) {
        super.action(hybridStateListener, obj, jsCallback)
        if (hybridStateListener == null) {
            sendStatus(ResultCode.CANCEL)
            return
        }
        val resultJson = JSONObject()
            .put("text", recognizedText)
            .put("ocrId", ocrId)
            .put("imgUrl", imageUrl)
            .put("type", contentType)
            .put("htmlContent", htmlContent)
            .put("language", LanguageBottomSheetDialog.currentTranslateToLanguage)

        // Clearing comes after sending, so the reply still holds the values; a repeat call before
        // new data arrives gets empty strings and type 0.
        sendStatus(ResultCode.SUCCESS, resultJson)
        recognizedText = ""
        ocrId = ""
        contentType = 0
        imageUrl = ""
        htmlContent = ""
    }
}
