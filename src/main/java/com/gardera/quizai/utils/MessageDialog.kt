package com.gardera.quizai.utils

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import callback.Callback
import com.afollestad.materialdialogs.MaterialDialog
import com.gardera.quizai.R
import com.gardera.quizai.utils.DialogButtonClickListener

fun Activity.showMessageDialog(
    message: String,
    title: String,
    positiveButtonText: String,
    positiveAction: DialogButtonClickListener,
    negativeButtonText: String,
    negativeAction: Callback
) {
    // A finishing activity is skipped because a dialog window cannot be attached to it.
    if (isFinishing) return

    MaterialDialog(this).apply dialog@{
        cornerRadius(16f)
        maxWidth(res = 2131166180)

        val isTitlePresent = !TextUtils.isEmpty(title)
        val view = LayoutInflater.from(this@showMessageDialog).inflate(
            if (isTitlePresent) R.layout.violation_dialog_warn else R.layout.violation_dialog_warn2,
            null
        )
        // Only the titled layout gets a title; an empty title picks the other layout.
        if (isTitlePresent) {
            view.findViewById<TextView>(R.id.message).text = title
        }

        view.findViewById<TextView>(R.id.tv_dialog_content).apply {
            if (TextUtils.isEmpty(message)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = message
            }
        }

        view.findViewById<TextView>(R.id.ok_btn).apply {
            text = positiveButtonText
            setOnClickListener {
                // The listener runs before the dialog closes.
                positiveAction.onClick(this@dialog)
                dismiss()
            }
        }

        view.findViewById<TextView>(R.id.cancel_btn).apply {
            if (TextUtils.isEmpty(negativeButtonText)) {
                visibility = View.GONE
                // The separator is hidden along with the cancel button.
                view.findViewById<View>(R.id.v_center).visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = negativeButtonText
            }
            setOnClickListener {
                negativeAction.callback()
                dismiss()
            }
        }

        a()
        b()
        setContentView(view)
        show()
    }
}
