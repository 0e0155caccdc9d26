/*
 * Keeps at most one SubscribeDialog: show first dismisses any earlier one, and close dismisses
 * with state loss allowed and clears the reference.
 */
package com.gardera.quizai.views.dialog

import androidx.fragment.app.FragmentActivity

object SubscribeDialogUtils {

    private var dialog : SubscribeDialog? = null
    fun show(activity: FragmentActivity, pageFrom: Int, freePageSource: Int, extraParams: MutableMap<String,String> = HashMap(), callback: SubscribeDialog.OnSubscribeCallback) {
        close()
        dialog = SubscribeDialog(pageFrom, freePageSource, extraParams, callback)
        dialog?.show(activity.supportFragmentManager, null)
    }

    fun close()  {
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }
}
