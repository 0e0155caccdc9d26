/*
 * Serves the KaTeX stylesheet, the KaTeX script and the auto-render script from bundled raw
 * resources when a WebView requests them, and lets every other request fall through to the default
 * delegate behaviour. Matching is by URL substring, so a resources/ path and a dist/ path get the
 * same local file.
 */
package app.web

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.gardera.quizai.R
import com.syronix.hybrid.DefaultWebViewCommonDelegate
import android.webkit.MimeTypeMap
import app.core.ServiceLocator
import com.gardera.quizai.utils.MainThreadPoster

class KatexResourceDelegate : DefaultWebViewCommonDelegate() {

    override fun shouldInterceptRequest(
        webView: WebView,
        webResourceRequest: WebResourceRequest
    ): WebResourceResponse? {
        val url = webResourceRequest.url.toString()
        val resId: Int? = when {
            url.contains("resources/katex.min.css") || url.contains("dist/katex.min.css") -> R.raw.katex_css
            url.contains("resources/katex.min.js") || url.contains("dist/katex.min.js") -> R.raw.katex_js
            url.contains("resources/auto-render.min.js") || url.contains("dist/auto-render.min.js") -> R.raw.auto_render
            else -> null
        }

        return if (resId != null) {
            // The MIME type comes from the URL's file extension, for example css for the
            // stylesheet.
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
            // A new raw-resource stream is opened for each matching request and handed to the
            // WebView as the response body.
            val localStream = ServiceLocator.appContext.resources.openRawResource(resId)
            // 10s 后关闭流
            MainThreadPoster.handler.postDelayed(CloseStreamRunnable(localStream), 10_000L)
            WebResourceResponse(mime, "utf-8", localStream)
        } else {
            super.shouldInterceptRequest(webView, webResourceRequest)
        }
    }
}
