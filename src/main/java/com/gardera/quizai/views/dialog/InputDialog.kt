/*
 * A full-width text-input dialog that is set up from an InputInitData and reports through
 * InputDialogCallback. onViewCreated binds the views, fills in the title, hint, text and button
 * label, and wires the close, clear, confirm and text-change handlers. The host then drives it
 * with setConfirmEnable, showWarn, hideWarn and setInputText. The isCloseDismiss flag links the
 * close button to onDismiss, so the callback hears onDismiss(true) for the close button and
 * onDismiss(false) for other dismissals. Views are nullable fields, so calls made before
 * onViewCreated do nothing.
 */
package com.gardera.quizai.views.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.gardera.quizai.R
import com.gardera.quizai.utils.KeyboardUtil
import com.gardera.quizai.views.dialog.base.BaseDialogFragment

class InputDialog: BaseDialogFragment {

    private var rlInput: RelativeLayout? = null
    private var editText: EditText? = null
    private var ivClear: ImageView? = null
    private var rlWarn: RelativeLayout? = null
    private var tvWarn: TextView? = null
    private var flConfirm: FrameLayout? = null
    private var tvConfirm: TextView? = null
    private var ivConfirmDot: ImageView? = null
    private var callback: InputDialogCallback? = null
    private var inputInitData: InputInitData? = null
    /**
     * Set only by the close button just before dismiss(), then reset in onDismiss for the next
     * dismissal.
     */
    private var isCloseDismiss = false

    companion object{
        const val TAG = "InputDialog"
    }

    constructor(inputInitData: InputInitData, callback: InputDialogCallback) {
        this.inputInitData = inputInitData
        this.callback = callback
    }

    /**
     * Leaves inputInitData and callback null, so no callback method ever runs.
     */
    constructor()

    override fun getWindowLayoutWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowLayoutHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun cancelOnTouchOutside() = false

    override fun getViewLayoutId() = R.layout.dialog_input_layout

    override fun getWindowAnimations(): Int {
        return R.style.BottomAnimation
    }

    /**
     * Runs on every dismissal; the close button reports onDismiss(true) itself, so only other
     * dismissals report onDismiss(false) here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isCloseDismiss) {
            callback?.onDismiss(false)
        }
        isCloseDismiss = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 关闭
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            editText?.clearFocus()
            KeyboardUtil.hideKeyboard(view)
            // The keyboard is hidden first and the dismissal is delayed 100 ms. The flag is set
            // before dismiss(), so the onDismiss override skips its false report.
            view.postDelayed({
                isCloseDismiss = true
                dismiss()
                callback?.onDismiss(true)
            }, 100)
        }
        // 标题
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = inputInitData?.title

        // 输入框
        rlInput = view.findViewById(R.id.rl_input)
        editText = view.findViewById(R.id.et_input)
        editText?.hint = " " + inputInitData?.hint
        editText?.setText(inputInitData?.inputText)
        // 清除
        ivClear = view.findViewById(R.id.iv_clear)
        tvConfirm = view.findViewById(R.id.tv_confirm)
        tvConfirm?.text = inputInitData?.btnText
        // setText above runs before the watcher is attached, so the starting state is set here by
        // hand. It is hidden only for empty starting text and stays visible when there is no init
        // data.
        ivClear?.visibility = if (inputInitData?.inputText?.isEmpty() == true) View.GONE else View.VISIBLE
        ivClear?.setOnClickListener {
            editText?.setText("")
            hideWarn()
            callback?.onClean()
        }
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Keeps the clear icon matched to the text and removes any warning as soon as the
                // user edits.
                ivClear?.visibility = if ((s?.length ?: 0) <= 0) View.GONE else View.VISIBLE
                hideWarn()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // 提示
        rlWarn = view.findViewById(R.id.rl_warn)
        tvWarn = view.findViewById(R.id.tv_warn)

        // 确定按钮
        flConfirm = view.findViewById(R.id.fl_confirm)
        flConfirm?.apply {
            setOnClickListener {
                hideWarn()
                // The text is trimmed, so input of only spaces arrives as an empty string.
                // Checking it is left to the callback, which can answer with showWarn.
                val text = editText?.text.toString().trim()
                callback?.onClick(text)
            }
        }
        ivConfirmDot = view.findViewById(R.id.iv_confirm_dot)

        // Posted to the view's queue 150 ms later, so it runs after onViewCreated has returned.
        view.postDelayed({
            KeyboardUtil.showKeyboard(view)
            editText?.requestFocus()
        }, 150)
    }

    /**
     * Switches between an editable state and a busy state. The busy state disables input, clear
     * and confirm, and shows the loading_voice drawable through Glide in place of the confirm
     * label. Enabling again hides that drawable.
     */
    fun setConfirmEnable(enable: Boolean) {
        editText?.isEnabled = enable
        ivClear?.isEnabled = enable
        flConfirm?.isEnabled = enable
        tvConfirm?.visibility = if (enable) View.VISIBLE else View.GONE
        if (enable) {
            ivConfirmDot?.visibility = View.GONE
            ivConfirmDot?.clearAnimation()
        } else {
            ivConfirmDot?.visibility = View.VISIBLE
            ivConfirmDot?.also {
                Glide.with(it.context)
                    .load(R.drawable.loading_voice)
                    .into(it)
            }
        }
    }

    /**
     * 设置 editText 的值
     */
    fun setInputText(inputText: String) {
        // Goes through the TextWatcher, so the clear icon updates and any warning is hidden.
        editText?.setText(inputText)
    }

    /**
     * Called on every edit, clear and confirm tap, so a warning lasts only until the next user
     * action.
     */
    fun hideWarn() {
        rlInput?.isEnabled = true
        rlWarn?.visibility = View.GONE
        tvWarn?.text = ""
    }

    fun showWarn(warnText: String) {
        // rlInput stays disabled while the warning shows, until hideWarn enables it again.
        rlInput?.isEnabled = false
        rlWarn?.visibility = View.VISIBLE
        tvWarn?.text = warnText
    }

    fun hideKeyboard() {
        // Fragment.getView is null before the view is created and after it is destroyed, and then
        // nothing happens.
        val view = view
        if (view != null) {
            KeyboardUtil.hideKeyboard(view)
        }
    }


    interface InputDialogCallback {
        /**
         * True only when the close button caused the dismissal.
         */
        fun onDismiss(isCancel: Boolean = false)
        fun onClean()
        fun onClick(text: String)
    }
}
