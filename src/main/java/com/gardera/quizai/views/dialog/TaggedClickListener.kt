/*
 * Routes one View click to a handler chosen by the integer kind, casting the untyped target and
 * two arguments to the types that handler needs. Kinds 0 to 2 forward to static handlers on dialog
 * and adapter classes, and any other kind opens the Play Store page for Android System WebView
 * from the given Context.
 */
package com.gardera.quizai.views.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.gardera.quizai.views.webview.H5View

/**
 * 统一的点击 listener：按 kind 分发到对应的处理方法。
 */
class TaggedClickListener(val kind: Int, val target: Any?, val arg1: Any?, val arg2: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Each cast must match the kind, because a wrong type throws ClassCastException, and a
            // null clicked view fails at v!!.
            0 -> InputDialog.onCloseClick(target as InputDialog, arg1 as View, arg2 as View, v!!)
            1 -> ScanResultDialog.onErrorDismissClick(target as ScanResultDialog, arg1 as String, arg2 as String, v!!)
            2 -> ShareItemAdapter.onItemClick(target as ShareItemAdapter, arg1 as ShareItem, arg2 as ShareItemViewHolder, v!!)
            else -> {
                val h5View = target as H5View
                val tips = arg1 as AppCompatTextView
                val context = arg2 as Context
                // 打开 Play 商店的 Android System WebView 页面
                try {
                    // Any failure to resolve or start the intent is swallowed, so the click then
                    // does nothing.
                    context.startActivity(
                        Intent.parseUri(
                            "https://play.google.com/store/apps/details?id=com.google.android.webview",
                            Intent.URI_INTENT_SCHEME
                        )
                    )
                } catch (e: Throwable) {
                }
            }
        }
    }
}
