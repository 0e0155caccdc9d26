/*
 * Binds the report reasons into list rows and sends the chosen one to the server. Each row's click
 * goes through a listener that holds the adapter and position. The report runs in the app-wide
 * scope, so it keeps going after the sheet is closed.
 */
package com.gardera.quizai.views.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardera.quizai.R
import com.gardera.quizai.data.network.model.MsgReportResponse
import com.gardera.quizai.utils.ToastHelper
import com.tencent.mars.xlog.Log
import app.core.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.user.UserManager
import app.quiz.feedback.OptionClickListener

class ReportSelectItemAdapter(var msgId: String) :
    RecyclerView.Adapter<ReportSelectViewHolder>() {

    /**
     * The reason list is rebuilt from resources on every call, so the count and the texts follow
     * the current strings.
     */
    override fun getItemCount() = ReportDialog.getData().size

    override fun onBindViewHolder(viewHolder: ReportSelectViewHolder, i: Int) {
        val data = ReportDialog.getData().get(i)
        viewHolder.textView.setText(data)
        viewHolder.item.setOnClickListener(OptionClickListener(this, i, 3))
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ReportSelectViewHolder {
        return ReportSelectViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.layout_report_item_select_item, viewGroup, false)
        )
    }

    companion object {
        @JvmStatic
        fun onItemClick(adapter: ReportSelectItemAdapter, i: Int, v: View) {
            ServiceLocator.appScope.launch(Dispatchers.IO) {
                // Tapping the third row (i = 2) reports reason 3 for this message and the current
                // user.
                val response = ServiceLocator.getRemoteConfig().msgReport(
                    adapter.msgId,
                    // 1-based reason index
                    i + 1,
                    UserManager.getUserId()
                )
                Log.i(ReportDialog.TAG, "response?.success :"+ response?.success)
                // A null or failed response shows nothing. A result of 0 shows report_toast2, 1
                // shows report_toast1, and any other value shows nothing.
                if(response != null && response.success ){
                    Log.i(ReportDialog.TAG, "response.data :"+ response.data)
                    if((response.data as  MsgReportResponse).result == 0){
                        ToastHelper.showDelayed(R.string.report_toast2)
                    }else if((response.data as  MsgReportResponse).result == 1){
                        ToastHelper.showDelayed(R.string.report_toast1)
                    }
                }

            }
            // Runs right after the launch, so the sheet closes before the reply arrives.
            ReportDialog.close()
        }
    }
}
