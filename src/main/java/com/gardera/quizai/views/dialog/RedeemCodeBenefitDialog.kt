/*
 * Shows a dismissible dialog fragment whose description joins three strings with spaces and shows
 * the middle one in bold. The base class builds it from the layout and window size given by the
 * overrides, and onViewCreated wires the cross icon and the dismiss text to dismiss().
 */
package com.gardera.quizai.views.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.gardera.quizai.R
import com.gardera.quizai.views.dialog.base.BaseDialogFragment

class RedeemCodeBenefitDialog(
    msgStart: String,
    msgMiddle: String,
    msgEnd: String
) : BaseDialogFragment() {
    private val descStart: String = msgStart
    private val descMiddle: String = msgMiddle
    private val descEnd: String = msgEnd

    var callback: (() -> Unit)? = null

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_redeem_code_benefit
    }

    /**
     * The window spans the full width and is only as tall as its content.
     */
    override fun getWindowLayoutWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWindowLayoutHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun cancelOnTouchOutside(): Boolean {
        return true
    }

    /**
     * Bolds only the first match of targetText; without a match the text comes back unstyled. For
     * "Get 7 days free" and "7 days" the span covers indices 4 to 10, end excluded.
     */
    fun handleText(fullText: String, targetText: String): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(fullText)
        val startIndex = fullText.indexOf(targetText)
        if (startIndex == -1) {
            return spannableString
        }
        val endIndex = startIndex + targetText.length
        val boldSpan = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ivRedeemCodeDialogCross).setOnClickListener {
            dismiss()
        }
        val tvRedeemCodeDialogTitle: TextView = view.findViewById(R.id.tvRedeemCodeTitle)
        val tvRedeemCodeDialogDesc: TextView = view.findViewById(R.id.tvRedeemCodeDialogDesc)
        val tvRedeemCodeDialogDismiss: TextView = view.findViewById(R.id.tvRedeemCodeDialogDismiss)

        // If descMiddle also occurs inside descStart, that earlier copy is the one made bold.
        tvRedeemCodeDialogDesc.text = this.handleText("$descStart $descMiddle $descEnd", descMiddle)

        tvRedeemCodeDialogDismiss.setOnClickListener {
            dismiss()
        }
    }
}
