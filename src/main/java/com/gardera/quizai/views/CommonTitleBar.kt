/*
 * Builds a title bar that is 48dp plus the status bar height, with top padding equal to the status
 * bar so its content sits below it. Construction reads mode, title, back icon and background
 * colour from attributes. It swaps a back/secondary-title layout and a toolbar layout into two
 * holders and shows the views that match the mode. It then applies day or night colours. The mode
 * fixed at construction decides which TextView setTitle and getTitleTextView use. Back clicks go
 * through one stored callback.
 */
package com.gardera.quizai.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gardera.quizai.R
import com.gardera.quizai.utils.DarkModeUtils
import app.core.ServiceLocator
import util.DensityUtil
import status.StatusBarCache
import titlebar.TitleBarClickListener

class CommonTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * This is a single slot shared by setOnBackClickListener and setTitleBarClickListener, so
     * whichever is called last wins.
     */
    private var backClickCallback: (() -> Unit)? = null

    private val secondaryTitle: TextView?
    private val primaryTitle: TextView?
    private var titleMode = TYPE_PRIMARY

    init {
        View.inflate(context, R.layout.common_title_bar, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar)
        // Mode 0 is the default, 1 is primary and 2 is secondary.
        val titleModeAttr = typedArray.getInt(3, 0)
        val title = typedArray.getString(2)
        val backBtnImageResId = typedArray.getResourceId(0, 0)
        val bgColor = typedArray.getColor(1, 0)
        typedArray.recycle()
        layoutParams = LayoutParams(-1, DensityUtil.dip2px(context, 48f))

        // Cached status bar height, looked up from the system dimension on first use
        var statusBarHeight = StatusBarCache.statusBarHeight
        // A cached value of zero or less triggers the system dimension lookup. If the identifier
        // is missing, the cache stays unchanged and the top padding is that unchanged value.
        if (statusBarHeight <= 0) {
            val appResources = ServiceLocator.appContext.resources
            val identifier = appResources.getIdentifier("status_bar_height", "dimen", "android")
            if (identifier > 0) {
                StatusBarCache.statusBarHeight = appResources.getDimensionPixelSize(identifier)
            }
            statusBarHeight = StatusBarCache.statusBarHeight
        }
        setPadding(0, statusBarHeight, 0, 0)
        // At density 2, for example, 48dp is 96px; adding a 50px status bar gives 146px.
        layoutParams.height = DensityUtil.dip2px(context, 48f) + statusBarHeight

        val rlPrimary = findViewById<LinearLayout>(R.id.left_layout)
        val rlSecondary = findViewById<LinearLayout>(R.id.center_layout)
        val rlCenterView = findViewById<LinearLayout>(R.id.right_layout)


        // The left_layout holder gets the layout containing the back button, the back text and the
        // secondary title.
        val secondaryLayout = View.inflate(context, R.layout.secondary_title_common_title_bar, null)
            .also {
                rlPrimary.removeAllViews()
                rlPrimary.addView(it)
            }


        val backBtn = secondaryLayout.findViewById<ImageView>(R.id.backBtn)
            .apply{
                setOnClickListener{
                    backClickCallback?.invoke()
                }
            }
        secondaryTitle = secondaryLayout.findViewById(R.id.secondary_title)
        val backTextTxv: TextView = secondaryLayout.findViewById(R.id.tv_back_text)
        // Mode 0 shows only the back text and hides both titles. Mode 1 shows the back button and
        // the primary title. Mode 2 shows the back button and the secondary title.
        backTextTxv.visibility = if (titleModeAttr == 0) View.VISIBLE else View.GONE

        backBtn.visibility = if (0 == titleModeAttr) GONE else VISIBLE
        secondaryTitle?.visibility = if (TYPE_SECONDARY == titleModeAttr) VISIBLE else GONE

        titleMode = titleModeAttr
        val toolbar = View.inflate(context, R.layout.toolbar_with_back, null).also {
            rlSecondary.removeAllViews()
            rlSecondary.addView(it)
        }
        primaryTitle = toolbar.findViewById<TextView>(R.id.tv_title)?.apply {
            visibility = if (TYPE_PRIMARY == titleModeAttr) VISIBLE else GONE
        }

        // A missing or blank title leaves the layout's own text, and mode 0 ignores the title
        // attribute.
        if (null != title && !title.isBlank()) {
            when (titleModeAttr) {
                TYPE_PRIMARY -> primaryTitle?.text = title
                TYPE_SECONDARY -> secondaryTitle?.text = title
            }
        }

        // Both branches set the same background, which defaults to 0, fully transparent. Only the
        // default back icon and the title colour differ. A custom back icon overrides the default
        // in either mode.
        if (DarkModeUtils.isNightMode()) {
            findViewById<View>(R.id.container).setBackgroundColor(bgColor)
            backBtn.setImageResource(if (backBtnImageResId == 0) R.drawable.ic_back_dark else backBtnImageResId)
            secondaryTitle?.setTextColor(resources.getColor(R.color.text_color3))
            primaryTitle?.setTextColor(resources.getColor(R.color.text_color3))
        } else {
            findViewById<View>(R.id.container).setBackgroundColor(bgColor)
            backBtn.setImageResource(if (backBtnImageResId == 0) R.drawable.ic_back else backBtnImageResId)
            secondaryTitle?.setTextColor(resources.getColor(R.color.text_color2))
            primaryTitle?.setTextColor(resources.getColor(R.color.text_color2))
        }
    }

    /**
     * Has no effect in mode 0 or with any unrecognised mode.
     */
    fun setTitle(str: String) {
        when (titleMode) {
            TYPE_PRIMARY -> primaryTitle?.text = str
            TYPE_SECONDARY -> secondaryTitle?.text = str
        }
    }

    fun setOnBackClickListener(onBackClickListener: () -> Unit) {
        backClickCallback = onBackClickListener
    }

    /**
     * Returns the primary title for every mode except 2, including mode 0, where that view is
     * hidden.
     */
    fun getTitleTextView(): TextView? = if (titleMode == TYPE_SECONDARY) secondaryTitle else primaryTitle

    fun setTitleBarClickListener(listener: TitleBarClickListener) {
        // Replaces any earlier back callback with one that reports BACK to the listener.
        backClickCallback = { listener.onTitleBarClick(TitleBarClickListener.BACK) }
    }

    companion object {
        const val defaultStyle = 0
        private const val TYPE_PRIMARY = 1
        private const val TYPE_SECONDARY = 2
    }
}
