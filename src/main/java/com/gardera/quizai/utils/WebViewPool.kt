package com.gardera.quizai.utils

import android.webkit.WebView

/** WebViews kept for reuse: those handed out and those waiting to be handed out. */
object WebViewPool {
    @JvmField
    val inUseWebViews: MutableList<WebView> = mutableListOf()

    @JvmField
    val cachedWebViews: MutableList<WebView> = mutableListOf()
}
