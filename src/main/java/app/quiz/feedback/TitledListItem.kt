/*
 * A questionnaire item whose init places the title below the status bar and fills its inner list
 * with an OptionAdapter over contentList. Each option tap ends in that adapter's callback, which
 * passes the item view and handler to handleClick.
 */
package app.quiz.feedback

import android.view.View
import androidx.databinding.ViewDataBinding
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.device2.DeviceUtils
import com.gardera.quizai.R
import com.gardera.quizai.databinding.ViewAwareItem
import androidx.core.view.updateLayoutParams
import android.view.ViewGroup
import ga.AppInfo
import util.DensityUtil

class TitledListItem(
    private val page: String,
    val titleStr: String,
    private val contentList: ArrayList<String>,
    private val handler: ClickHandler
) : ClickableItem(), ViewAwareItem {

    override val layoutRes = R.layout.item_guide_questionnaire

    override fun onBind(binding: ViewDataBinding, recyclerView: RecyclerView) {
    }

    override fun init(itemView: View) {
        val context = ServiceLocator.appContext
        itemView.findViewById<TextView>(R.id.title_tv)?.apply {
            // The top margin is the status bar height plus 96 dp in pixels. For example, with a 72
            // px status bar at density 3, this gives 72 + 288 = 360 px.
            val topMargin = AppInfo.getStatusBarHeight(context) +
                    DensityUtil.dpToPx(DeviceUtils.application, 96f)
            updateLayoutParams<ViewGroup.MarginLayoutParams> { setMargins(0, topMargin, 0, 0) }
            this.text = titleStr
        }
        itemView.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(context)
            // The qualifier is needed because inside apply an unqualified handler would resolve to
            // the RecyclerView's own View.getHandler().
            adapter = OptionAdapter(page, contentList) { handleClick(itemView, this@TitledListItem.handler) }
        }
    }

}
