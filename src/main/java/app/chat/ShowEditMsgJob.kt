/*
 * Opens the edit message view over the main activity, pre-filled with the content, and wires its
 * submit to an EditSubmitHandler.
 */
package app.chat

import android.app.Activity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.views.EditMsgView

internal class ShowEditMsgJob(
    private val activity: Activity,
    private val content: String,
    private val viewModel: BaseChatViewModel,
    private val selRange: Int,
    private val textLength: Int
) {

    suspend operator fun invoke() {
        // The cast throws for any other activity type and smart-casts activity to MainActivity
        // below.
        activity as MainActivity

        val onSubmit = EditSubmitHandler(viewModel, selRange, textLength)
        // The shared flag is set before the view is built, so calls made while it is true add no
        // second view.
        if (EditMsgView.visibilityState.value != true) {
            EditMsgView.visibilityState.value = true
            val container = activity.findViewById<FrameLayout>(2131363172)
            val editMsgView = EditMsgView(activity, onSubmit)
            activity.editMsgView = editMsgView
            editMsgView.setOnDismissListener { activity.editMsgView = null }
            container.addView(activity.editMsgView, RelativeLayout.LayoutParams(-1, -1))
            activity.editMsgView?.show(content)
        }
    }
}
