package com.gardera.quizai.views.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.BaseObservable

/**
 * The app's confirm dialog: a title, a message or a custom view, and up to two buttons. Builders
 * fill it in before show(). A button dismisses the dialog after its click action unless it is set
 * not to.
 */
class QuestionAiBaseDialog(val context: Context) {

    enum class ButtonType { POSITIVE, NEGATIVE }

    val data = Data()

    private var customView: View? = null

    private var dialog: AlertDialog? = null

    /**
     * The activity the dialog belongs to, unwrapped from the context; null when there is none.
     */
    val activity: Activity?
        get() {
            var ctx: Context? = context
            while (ctx is ContextWrapper) {
                if (ctx is Activity) return ctx
                ctx = ctx.baseContext
            }
            return null
        }

    fun setTitle(title: CharSequence?) {
        data.title = title
    }

    fun setTitle(resId: Int) {
        data.title = context.getString(resId)
    }

    fun setMessage(message: CharSequence?) {
        data.message = message
    }

    fun setMessage(resId: Int) {
        data.message = context.getString(resId)
    }

    fun setView(view: View) {
        customView = view
    }

    fun setButtonVertical(vertical: Boolean) {
        data.buttonsVertical = vertical
    }

    fun setButton(type: ButtonType, setup: Button.() -> Unit) {
        val button = Button(this)
        button.setup()
        val model = ButtonViewModel(button)
        if (type == ButtonType.POSITIVE) {
            data.buttonPositive = model
        } else {
            data.buttonNegative = model
        }
    }

    fun show() {
        val builder = AlertDialog.Builder(context)
        data.title?.let { builder.setTitle(it) }
        data.message?.let { builder.setMessage(it) }
        data.icon?.let { builder.setIcon(it) }
        customView?.let { builder.setView(it) }
        val positive = data.buttonPositive
        val negative = data.buttonNegative
        if (!positive.gone) builder.setPositiveButton(positive.message, null)
        if (!negative.gone) builder.setNegativeButton(negative.message, null)
        val alertDialog = builder.create()
        dialog = alertDialog
        alertDialog.show()
        // Set after show() so a button can keep the dialog open.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener { positive.clicked() }
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener { negative.clicked() }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * What a builder sets on one button: its text, its click action and whether a click leaves the
     * dialog open.
     */
    class Button(private val owner: QuestionAiBaseDialog) {
        internal var text: String? = null

        internal var clickAction: (() -> Unit)? = null

        @set:JvmName("updateDoNotDismiss")
        var doNotDismiss: Boolean = false

        fun setText(resId: Int) {
            text = owner.context.getString(resId)
        }

        fun setText(text: CharSequence) {
            this.text = text.toString()
        }

        fun setDoNotDismiss(doNotDismiss: Boolean) {
            this.doNotDismiss = doNotDismiss
        }

        fun onClick(action: () -> Unit) {
            clickAction = action
        }

        internal fun click() {
            clickAction?.invoke()
            if (!doNotDismiss) {
                owner.dismiss()
            }
        }
    }

    /**
     * One button as the dialog shows it. Without a Button it is gone.
     */
    class ButtonViewModel(private val button: Button? = null) : BaseObservable() {
        val message: String?
            get() = button?.text

        val icon: Int
            get() = 0

        val gone: Boolean
            get() = button == null

        fun clicked() {
            button?.click()
        }
    }

    /**
     * Everything the dialog shows.
     */
    class Data : BaseObservable() {
        var title: CharSequence? = null
            set(value) {
                field = value
                notifyChange()
            }

        var message: CharSequence? = null
            set(value) {
                field = value
                notifyChange()
            }

        var icon: Drawable? = null
            set(value) {
                field = value
                notifyChange()
            }

        var typeface: Typeface? = null
            set(value) {
                field = value
                notifyChange()
            }

        var buttonPositive: ButtonViewModel = ButtonViewModel()
            set(value) {
                field = value
                notifyChange()
            }

        var buttonNegative: ButtonViewModel = ButtonViewModel()
            set(value) {
                field = value
                notifyChange()
            }

        var buttonsVertical: Boolean = false
            set(value) {
                field = value
                notifyChange()
            }
    }

    /**
     * One row of a list shown in the dialog: its text and its position in the list.
     */
    class DialogItem(val item: CharSequence?, val position: Int)

    /**
     * Told the position of the list row that was clicked.
     */
    fun interface DialogClickListener {
        fun onClick(position: Int)
    }
}
