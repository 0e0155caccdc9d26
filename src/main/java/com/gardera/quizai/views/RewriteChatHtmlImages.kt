/*
 * Passes each backslash-escaped src=\"...\" attribute through ImageSrcReplacer, matching lazily up
 * to the next escaped quote. It then loads the rewritten HTML on the main thread with no base or
 * history URL.
 */
package com.gardera.quizai.views

import app.chat.BaseChatViewModel
import com.syronix.widget.CacheHybridWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun rewriteChatHtmlImages(
    chatWebView: CacheHybridWebView,
    chatViewModel: BaseChatViewModel,
    chatHtmlContent: String,
    chatPageFrom: String,
    pageSource: String
) {
    val html = Regex("src=\\\\\"(.+?)\\\\\"").replace(chatHtmlContent) { ImageSrcReplacer.imageSrcReplacer(it) as CharSequence }
    withContext(Dispatchers.Main) {
        chatWebView.loadDataWithBaseURL(
            null,
            html,
            "text/html",
            "utf-8",
            null
        )
    }
}
