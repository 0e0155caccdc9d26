/*
 * Builds the report sheet's content. It inflates the layout, makes the close icon dismiss the
 * shared sheet, and fills a vertical list with the report reasons for the given message.
 */
package com.gardera.quizai.views.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardera.quizai.R

class ReportDialogView @JvmOverloads constructor(
    var msgId: String,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    init {
        inflate(context, R.layout.layout_report_dialog_view, this)
        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            ReportDialog.close()
        }
        findViewById<RecyclerView>(R.id.dialog_list).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The message id goes to the adapter so that each tapped reason is reported against
            // this message.
            adapter = ReportSelectItemAdapter(msgId)
        }
    }
}
