/*
 * When the popup closes, sets window.toolBarVisible to 0 in the page and drops the web view
 * reference.
 */
package com.gardera.quizai.views

import android.widget.PopupWindow

class ToolBarDismissListener(private val handler: ChatMessageMenuPopup) :
    PopupWindow.OnDismissListener {
    override fun onDismiss() {
        handler.chatWebViewRef.get()?.evaluateJavascript("window.toolBarVisible=0") { }
        handler.chatWebViewRef.clear()
    }
}
