/*
 * Shows a bottom-anchored, full-width dialog for a scan result, chosen by two string arguments: an
 * error code under KEY and an origin under FROM. onViewCreated reads both once and uses them for a
 * statistics event, the illustration and three texts. It also uses them to decide how the two
 * controls close the dialog. An error code of exactly "6050" takes one branch and any other value
 * takes the other. Within each branch, an origin of "submit" picks the submit wording.
 */
package com.gardera.quizai.views.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import com.gardera.quizai.R.drawable
import com.gardera.quizai.R
import com.gardera.quizai.R.layout
import com.gardera.quizai.R.string
import com.gardera.quizai.views.dialog.base.BaseDialogFragment
import com.dradenor.nlog.statistics.Statistics

class ScanResultDialog : BaseDialogFragment() {
    /**
     * Only the close icon invokes this; the dismiss text does not. It is a plain field rather than
     * an argument, so it holds only what the caller assigned on this instance, and null makes the
     * close icon just dismiss.
     */
    var callback: (() -> Unit)? = null
    override fun getViewLayoutId(): Int = layout.layout_reason_dialog
    override fun getWindowLayoutWidth(): Int = MATCH_PARENT
    override fun getWindowLayoutHeight(): Int = WRAP_CONTENT
    override fun getWindowGravity(): Int = Gravity.BOTTOM
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments become "", which falls into every else branch. For example, no
        // arguments gives illustration scan_limit, event "HCA_026" and scansource "0".
        val errorCode = arguments?.getString(KEY).orEmpty()
        val from = arguments?.getString(FROM).orEmpty()
        Log.e("type", "onViewCreated: errorCode->$errorCode")
        Log.e("type", "onViewCreated: from->$from")
        // The event name follows the error code and the scansource value follows the origin, so
        // "6050" from "submit" logs "HCA_027" with "1".
        Statistics.onNlogStatEvent(
            when (errorCode) {
                "6050" -> "HCA_027"
                else -> "HCA_026"
            }, "scansource", if (from == "submit") "1" else "0"
        )
        view.findViewById<ImageView>(R.id.illustration).setImageResource(
            when (errorCode) {
                "6050" -> drawable.scan_fail
                else -> drawable.scan_limit
            }
        )
        // Each of the three texts picks one of four strings: errorCode picks the pair and from
        // picks the submit or non-submit member.
        view.findViewById<TextView>(R.id.code_limit_1).text = when (errorCode) {
            "6050" -> if (from == "submit") view.context.getString(string.scan_error_content_vip_1_submit) else view.context.getString(
                string.scan_error_content_vip_1
            )
            else -> if (from == "submit") view.context.getString(string.scan_error_content_vip2_1_submit) else view.context.getString(
                string.scan_error_content_vip2_1
            )
        }
        view.findViewById<TextView>(R.id.code_limit_tip).text = when (errorCode) {
            "6050" -> if (from == "submit") view.context.getString(string.code_five_error_textA_submit) else view.context.getString(
                string.code_five_error_textA
            )
            else -> if (from == "submit") view.context.getString(string.code_five_error_text_submit) else view.context.getString(
                string.code_five_error_text
            )
        }
        view.findViewById<TextView>(R.id.code_limit_dismiss).text = when (errorCode) {
            "6050" -> if (from == "submit") view.context.getString(string.code_five_limit_tipB) else view.context.getString(
                string.code_five_limit_tipA
            )
            else -> if (from == "submit") view.context.getString(string.code_five_limit_tip2B) else view.context.getString(
                string.code_five_limit_tip2A
            )
        }
        // Tapping the dismiss text closes the dialog without calling callback, unlike the close
        // icon below.
        view.findViewById<TextView>(R.id.code_limit_dismiss).setOnClickListener {
            dismiss()
            Log.e("TAG", "onViewCreated: dismiss after  ==========click errorCode->$errorCode   from->$from")
        }
        view.findViewById<TextView>(R.id.code_limit_dismiss).setTypeface(Typeface.DEFAULT_BOLD)
        view.findViewById<ImageView>(
            R.id.code_limit_close
        ).setOnClickListener {
            // The callback runs before dismiss(), while the dialog is still attached.
            callback?.invoke()
            dismiss()
        }
    }

    /**
     * Argument keys; callers must put the code and origin as strings under these names for the
     * checks above to match.
     */
    companion object {
        const val KEY = "type"
        const val FROM = "from"
    }
}
