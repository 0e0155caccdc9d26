/*
 * A list item holding a page name, title, content and index, laid out with item_guide_summary. Its
 * onBind and init do nothing, so this class never puts those values into the view.
 */
package app.quiz.feedback

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.gardera.quizai.R
import com.gardera.quizai.databinding.ViewAwareItem

internal class TextItem(
    val page: String,
    @JvmField val title: String,
    @JvmField val content: String,
    @JvmField val index: Int
) : ClickableItem(), ViewAwareItem {

    override val layoutRes = R.layout.item_guide_summary

    override fun onBind(binding: ViewDataBinding, recyclerView: RecyclerView) {
    }

    override fun init(itemView: View) {
    }

}
