package bottomsheet

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.syronix.design.widget.CustomHeightBottomSheetDialog

/**
 * Builds a [CustomHeightBottomSheetDialog]: create() takes the activity and the sizes, the members
 * set the content, and build() shows the sheet and returns it.
 */
class DialogBuilder2 {

    // The sheet sizes itself to its measured content once shown.
    val defaultHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    private var activity: Activity? = null
    private var peekHeight = defaultHeight
    private var height = defaultHeight
    private var draggable = false
    private var darken = false

    var contentView: View? = null
    var background: Drawable? = null
    var isCancelable = true
    var isCanceledOnTouchOutside = true

    fun create(activity: Activity, peekHeight: Int, height: Int): DialogBuilder2 {
        this.activity = activity
        this.peekHeight = peekHeight
        this.height = height
        return this
    }

    fun draggable() {
        draggable = true
    }

    fun needDarken() {
        darken = true
    }

    /**
     * Gives null when no activity was set or it is finishing, so nothing is shown.
     */
    fun build(): CustomHeightBottomSheetDialog? {
        val activity = activity ?: return null
        if (activity.isFinishing || activity.isDestroyed) return null
        val dialog = CustomHeightBottomSheetDialog(activity, peekHeight, height)
        contentView?.let {
            it.background = background
            // The sheet's content takes the height given to create(), when there is one.
            dialog.setContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (height > 0) height else defaultHeight))
        }
        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        dialog.getBehavior().isDraggable = draggable
        dialog.window?.let { window ->
            // The sheet's own container stays clear so the content's background shows its shape.
            window.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.background = ColorDrawable(Color.TRANSPARENT)
            if (darken) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        dialog.show()
        return dialog
    }
}
