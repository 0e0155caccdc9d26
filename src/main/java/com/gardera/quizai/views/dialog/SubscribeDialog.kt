/*
 * Shows a bottom-anchored, full-width dialog whose content is a hybrid web view loading a
 * subscribe page built from the constructor arguments. Actions the page sends come into
 * handleWebViewAction, which works out a response on an IO coroutine and then replies or forwards
 * on the main thread. Only the close action is handled here: it reads the page's subscription flag
 * and reports it through OnSubscribeCallback. The webView field is set once in initView and read
 * again when actions are forwarded.
 */
package com.gardera.quizai.views.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.cardview.widget.CardView
import com.baidu.homework.common.ui.widget.JsCallback
import com.baidu.homework.common.ui.widget.PageStateListener
import com.gardera.quizai.R
import com.gardera.quizai.utils.SubscribeUrlBuilder
import com.gardera.quizai.views.dialog.base.BaseDialogFragment
import com.tencent.mars.xlog.Log
import com.syronix.widget.CacheHybridWebView
import app.core.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SubscribeDialog(
    private val pageFrom: Int,
    private val freePageSource: Int,
    private val extraParams: MutableMap<String,String> = HashMap(),
    private val callback: OnSubscribeCallback
) : BaseDialogFragment() {
    interface OnSubscribeCallback{
        fun onClose(isSubscribed: Boolean)
    }
    /**
     * Stays null until initView runs, or for good if the layout has no hybrid_webView, so every
     * later use goes through a safe call.
     */
    internal var webView: CacheHybridWebView? = null

    private var loadingView : CardView? = null

    override fun getViewLayoutId(): Int = R.layout.dialog_subscribe_web

    override fun cancelOnTouchOutside(): Boolean {
        return true
    }

    override fun getWindowLayoutWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowLayoutHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimations(): Int {
        return R.style.BottomAnimStyle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view : View) {
        loadingView = view.findViewById(R.id.loading_view)
        // With ?.apply, a missing view means no URL is loaded and no listeners are attached.
        webView = view.findViewById<CacheHybridWebView?>(R.id.hybrid_webView)?.apply {
            loadUrl(SubscribeUrlBuilder.buildSubscribeUrl(pageFrom, freePageSource, 0, extraParams))
            addActionListener { action, params, returnCallback ->
                handleWebViewAction(action, params, returnCallback)
            }
            setPageStatusListener(object : PageStateListener {
                override fun onPageStarted(
                    view: WebView,
                    url: String,
                    favicon: Bitmap?
                ) {
                }
                override fun onPageFinished(view: WebView, url: String) {
                }

                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {

                }

            })
        }
    }

    /**
     * Any non-zero isSubscribe counts as subscribed: {"isSubscribe":2} gives true, while a missing
     * key falls back to 0 and gives false. It returns an empty object rather than null, so the
     * caller answers the page instead of forwarding the action. The callback runs on the IO
     * dispatcher thread that calls this.
     */
    internal fun handleSubscribeClose(params: JSONObject): JSONObject {
        val isSubscribe = params.optInt("isSubscribe", 0) != 0
        val response = JSONObject()
        callback.onClose(isSubscribe)
        return response
    }

    private fun handleWebViewAction(action: String, params: JSONObject, returnCallback: JsCallback) {
        Log.e(TAG, "handleWebViewAction action=$action, params=$params")
        // Choosing the response runs on Dispatchers.IO, so handlers called from here, the client
        // callback included, run off the main thread.
        ServiceLocator.appScope.launch(Dispatchers.IO) {
            // Null here marks an action this dialog does not handle.
            val response: JSONObject? = when (action) {
                "core_aihomework_subscribe_close" -> handleSubscribeClose(params)
                else -> null
            }
            // Replying and forwarding go through the WebView, which Android requires to be used on
            // the main thread.
            withContext(Dispatchers.Main) {
                if(response != null) {
                    returnCallback.call(response)
                } else {
                    // Actions not handled here go to the web view's own handlers
                    webView?.dispatchAction(action, params, returnCallback)
                }
            }
        }
    }

    companion object {
        private const val TAG = "SubscribeDialog"
    }
}
