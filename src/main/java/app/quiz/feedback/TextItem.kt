package app.quiz.feedback

import android.view.View
import com.gardera.quizai.R
import com.gardera.quizai.databinding.ViewAwareItem

internal class TextItem(
    private val page: String,
    private val titleStr: String,
    private val contentStr: String,
    private val index: Int
) : ClickableItem(), ViewAwareItem {

    override val layoutRes = R.layout.view_bottom_label_item

    /**
     * Sets no view state. The layout is shown as inflated.
     */
    override fun init(itemView: View) {
    }

}
