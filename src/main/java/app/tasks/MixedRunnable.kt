package app.tasks

import android.widget.TextView
import com.gardera.quizai.ui.web.WebFragment
import com.tencent.mars.xlog.Log

/**
 * Whatever the tag, points the web fragment's hybrid web view at the fragment's context and shows
 * payload as the page title.
 */
class MixedRunnable(
    @JvmField val tag: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {

    override fun run() {
        when (tag) {
            else -> {
                val webFragment = target as WebFragment
                val title = payload as String
                val hybridFragment = webFragment.hybridFragment
                val hybridWebView = hybridFragment?.webView
                if (hybridWebView != null) {
                    val superclass = hybridWebView.javaClass.superclass
                    val context = hybridFragment?.context
                    if (context != null) {
                        Log.e("WebChildFragment", "replaceActivityContext")
                        com.facebook.applinks.b_2.v(superclass, hybridWebView, context)
                    }
                }
                // A blank title leaves the title view as it is.
                if (!title.isBlank()) {
                    webFragment.hybridFragment?.rootView?.findViewById<TextView>(2131362509)?.text = title
                }
            }
        }
    }
}
