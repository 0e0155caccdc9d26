/*
 * Message editor that show fills with text and slides up from the bottom of the screen over 200ms.
 * Send ignores blank input; otherwise it dismisses first, then passes the trimmed text to
 * submitCallback and logs an event. Cancel only dismisses. Dismiss clears focus, hides the
 * keyboard, and posts further work to the EditText's queue. The dismiss listener runs at most
 * once, when the view is detached.
 */
package com.gardera.quizai.views

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.utils.KeyboardUtil
import com.dradenor.nlog.statistics.Statistics
import app.chat.EditSubmitHandler
import app.config.ActivityTracker

class EditMsgView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RelativeLayout(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Stores the given handler as the submit callback, replacing the default.
     */
    constructor(context: MainActivity,onSubmit: EditSubmitHandler):this(context,null){
        this.submitCallback = onSubmit
    }


    private var dismissCallback: (() -> Unit?)? = null
    internal lateinit var contentView: RelativeLayout
    internal var submitCallback:(String)->Unit = { ImageSrcReplacer.noOpConsumer(it) }
    internal lateinit var et: EditText
    /**
     * Real display height in pixels, or -1 when there is no current activity. In that case the
     * slide-in starts only 1px above its resting place.
     */
    internal val screenHeight: Float
    internal var lastHeight = 0
    private lateinit var container: FrameLayout

    companion object{
        val visibilityState = androidx.lifecycle.MutableLiveData(false)
    }

    init {
        View.inflate(context, R.layout.edit_msg_layout, this)
        setBackgroundResource(R.drawable.edit_msg_bg)
        val windowManager = ActivityTracker.getCurrentActivity()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        screenHeight = if (windowManager != null) {
            val point = Point()
            windowManager.defaultDisplay.getRealSize(point)
            point.y
        } else {
            -1
        }.toFloat()
        container = findViewById(R.id.fl_container)
        contentView = findViewById(R.id.rl_content)
        val sendButton = findViewById<TextView>(R.id.tv_send_msg)
        et = findViewById<EditText>(R.id.et)
        // Deferred until the EditText's queue runs, then allows up to 5 lines.
        et.post {
            et.requestFocus()
            et.setSingleLine(false)
            et.maxLines = 5
        }
        et.addTextChangedListener(ButtonEnableWatcher(sendButton, context))
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        sendButton.setOnClickListener {
            val obj: CharSequence = et.text as CharSequence
            // Empty or whitespace-only text neither dismisses nor submits.
            if (obj.isBlank()) {
                return@setOnClickListener
            }

            dismiss()
            // The callback receives trimmed text, so "  hi \n" arrives as "hi".
            submitCallback(et.text.toString().trim())
            Statistics.onNlogStatEvent("GUB_069")
        }
    }
    private fun setContent(content:String){
        et.setText(content)

    }

    fun dismiss() {
        et.clearFocus()
        KeyboardUtil.hideKeyboard(et)
        // Posted rather than run directly, so it runs on a later pass of the main thread after the
        // keyboard hide request.
        et.post(EditMsgViewRunnable(this, 1))
    }
    fun show(content:String){
        setContent(content)
        // Animates translationY from the screen height to 0. On a 2400px display the panel starts
        // fully below the screen.
        val ofFloat: ObjectAnimator = ObjectAnimator.ofFloat(contentView, "translationY", *floatArrayOf(screenHeight, 0f))
        ofFloat.addListener(EditMsgAnimatorListener(this, 1))
        ofFloat.duration = 200
        ofFloat.start()
        Statistics.onNlogStatEvent("GUB_066")
    }
    fun setOnDismissListener(onDismissListener:()->Unit){
        dismissCallback = onDismissListener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared after the call, so a later detach does nothing unless a listener is set again.
        this.dismissCallback?.let {
            this.dismissCallback?.invoke()
            this.dismissCallback=null
        }
    }
}
