/*
 * Builds the grade selection guide page, which places its title below the status bar and fills a
 * vertical list with grades.
 */
package app.quiz.feedback

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.device2.DeviceUtils
import com.gardera.quizai.databinding.ViewAwareItem
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.gardera.quizai.R
import ga.AppInfo
import util.DensityUtil

/**
 * A grade tap goes through GradeStageAdapter's callback into ClickableItem.handleClick, which
 * completes the guide step.
 */
class PageItem(private val handler: ClickHandler) : ClickableItem(), ViewAwareItem {
    /**
     * The page key given to the grade adapter.
     */
    private val page = "page10"

    override val layoutRes = R.layout.layout_select_grade_guide_view

    override fun onBind(binding: ViewDataBinding, recyclerView: RecyclerView) {
    }

    override fun init(itemView: View) {
        itemView.findViewById<TextView>(R.id.titleTv)?.let {
            val statusBarHeight = AppInfo.getStatusBarHeight(ServiceLocator.getAppContext())
            val dp = DensityUtil
            // Top margin is 96 dp in pixels plus the status bar height; for example 252 px at
            // density 2.625 plus 63 px gives 315 px.
            it.updateLayoutParams<ViewGroup.MarginLayoutParams> { setMargins(0, dp.dpToPx(DeviceUtils.getApplication(), 96f) + statusBarHeight, 0, 0) }
        }
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.gradeList)
        recyclerView.layoutManager = LinearLayoutManager(ServiceLocator.getAppContext())
        // The callback receives the item's root view and the handler, so the click runs the same
        // completion path as the other guide items.
        recyclerView.adapter = GradeStageAdapter(page) { handleClick(itemView, handler) }
    }
}
