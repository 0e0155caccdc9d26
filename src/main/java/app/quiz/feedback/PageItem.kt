package app.quiz.feedback

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.device2.DeviceUtils
import com.gardera.quizai.databinding.ViewAwareItem
import com.gardera.quizai.databinding.setMargins
import display.DensityUtil
import eventbinding.AppHelper
import model.PageCallback

class PageItem(private val handler: ClickHandler) : ClickableItem(), ViewAwareItem {
    private val page = "page10"

    override fun getLayoutRes(): Int {
        return 2131558691
    }

    override fun onBind(binding: ViewDataBinding, recyclerView: RecyclerView) {
    }

    /**
     * Top margin is 96dp plus the status bar height. For example, at density 2.0 with a 48px
     * status bar: 192 + 48 = 240px.
     */
    override fun init(itemView: View) {
        itemView.findViewById<TextView>(2131363345)?.let {
            val statusBarHeight = AppHelper.getStatusBarHeight(ServiceLocator.getAppContext())
            val dp = DensityUtil
            it.setMargins(0, dp.dpToPx(DeviceUtils.getApplication(), 96f) + statusBarHeight, 0, 0)
        }
        val recyclerView = itemView.findViewById<RecyclerView>(2131362643)
        recyclerView.layoutManager = LinearLayoutManager(ServiceLocator.getAppContext())
        // The list is wired once in init. page goes to the adapter as its page key, and owner.page
        // later serves as the MMKV key for the chosen position.
        recyclerView.adapter = GradeStageAdapter(page, PageCallback(2, this, itemView))
    }
}
