package app.quiz.feedback

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.device2.DeviceUtils
import app.util.dp2px2
import com.gardera.quizai.R
import com.gardera.quizai.databinding.ViewAwareItem
import com.gardera.quizai.databinding.setMargins
import eventbinding.AppHelper

class TitledListItem(
    private val page: String,
    private val titleStr: String,
    private val contentList: ArrayList<String>,
    private val handler: ClickHandler
) : ClickableItem(), ViewAwareItem {

    override val layoutRes = R.layout.view_bottom_list_item

    override fun init(itemView: View) {
        val context = ServiceLocator.appContext
        itemView.findViewById<TextView>(R.id.title)?.apply {
            // The title sits below the status bar, plus a fixed 96dp gap, whatever the device's
            // inset.
            val topMargin = AppHelper.getStatusBarHeight(context) +
                    DeviceUtils.application.dp2px2(96f)
            setMargins(0, topMargin, 0, 0)
            this.text = titleStr
        }
        itemView.findViewById<RecyclerView>(R.id.subList).apply {
            // Built from the application context, not the item view's context.
            layoutManager = LinearLayoutManager(context)
            // Any option tap reports the whole item view to the handler, not the tapped row.
            adapter = OptionAdapter(page, contentList) { handler.onClick(itemView) }
        }
    }

}
