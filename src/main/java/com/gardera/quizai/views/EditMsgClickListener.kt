/*
 * Handles the edit view's two buttons: type 0 dismisses it and logs an event, and any other type
 * submits the text.
 */
package com.gardera.quizai.views

import android.view.View
import com.gardera.quizai.R
import com.gardera.quizai.utils.ToastHelper
import com.dradenor.nlog.statistics.Statistics
import app.config.AppPreferences

class EditMsgClickListener(
    val u: EditMsgView,
    val type: Int
): View.OnClickListener {
    override fun onClick(v: View?){
        when(type){
            0->{
                u.dismiss()
                Statistics.onNlogStatEvent("GUB_067")
            }
            else->{
                // Submission is blocked, with a delayed toast, until the terms preference is true;
                // a null value counts as not agreed.
                if (AppPreferences.termAgreedState().value != true) ToastHelper.showDelayed(R.string.check_term_tip)else {
                    u.submitCallback.invoke(u.et.text.toString())
                    u.dismiss()
                    Statistics.onNlogStatEvent("GUB_068")
                }
            }
        }
    }
}
