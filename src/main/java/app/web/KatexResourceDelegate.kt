package app.web

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.gardera.quizai.R
import com.syronix.hybrid.DefaultWebViewCommonDelegate
import cache.MimeTypeUtils
import rj.AppContext
import ta.MainHandler

class KatexResourceDelegate : DefaultWebViewCommonDelegate() {

    override fun shouldInterceptRequest(
        webView: WebView,
        webResourceRequest: WebResourceRequest
    ): WebResourceResponse? {
        val url = webResourceRequest.url.toString()
        // Substring matches, so KaTeX files under either resources/ or dist/ are served from
        // bundled raw resources even with a query string appended.
        val resId: Int? = when {
            url.contains("resources/katex.min.css") || url.contains("dist/katex.min.css") -> R.raw.katex_min_css
            url.contains("resources/katex.min.js") || url.contains("dist/katex.min.js") -> R.raw.katex_min_js
            url.contains("resources/auto-render.min.js") || url.contains("dist/auto-render.min.js") -> R.raw.auto_render_min_js
            else -> null
        }

        return if (resId != null) {
            // The MIME type comes from the URL's file extension, e.g. .css or .js.
            val mime = MimeTypeUtils.getMimeType(MimeTypeUtils.getFileExtension(url))
            val localStream = AppContext.context.resources.openRawResource(resId)
            // 10s 后关闭流
            MainHandler.handler.postDelayed(CloseStreamRunnable(localStream), 10_000L)
            WebResourceResponse(mime, "utf-8", localStream)
        } else {
            // Every other URL goes to the default delegate.
            super.shouldInterceptRequest(webView, webResourceRequest)
        }
    }
}
