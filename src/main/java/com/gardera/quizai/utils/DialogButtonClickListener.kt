/*
 * Click listener for a MaterialDialog button that runs the given action and then dismisses the
 * dialog. Both branches of type do the same thing, so type does not change the behaviour.
 */
package com.gardera.quizai.utils

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Base Dialog 按钮监听
 */
class DialogButtonClickListener(val action: () -> Unit, val dialog: MaterialDialog, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                action.invoke()
                dialog.dismiss()
            }
            else -> {
                action.invoke()
                dialog.dismiss()
            }
        }
    }
}
