/*
 * Binds a chat layout to a MainChatViewModel. It fetches the views from the inflated hierarchy and
 * watches the model's text, send-enable, offline and message-list observables, pushing their
 * values onto the input box, send button, offline tip and shortcut list. onFieldChange turns each
 * observable change into one bit in mDirtyFlags, and the following rebind runs executeBindings,
 * which snapshots and clears those bits and refreshes only the views whose masks match. User input
 * flows back three ways: the inverse text listener writes edits into textField, the text and focus
 * callbacks update sendEnable and analytics, and the send click hands non-blank text to the model.
 */
package com.gardera.quizai.databinding

import app.analytics.DeliverEvents
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.FocusChangeCallback
import callback.FocusChangeListener
import callback.TextChangeCallback
import callback.TextChangeListener
import app.chat.FocusSseKeepJob
import app.chat.MainChatViewModel
import app.chat.ShortcutRvItem
import com.gardera.quizai.BR
import com.gardera.quizai.views.FreeUseBannerView
import com.tencent.mars.xlog.Log
import com.syronix.widget.CacheHybridWebView
import com.dradenor.nlog.statistics.Statistics
import config.AppConfig
import androidx.databinding.ObservableList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ok.ChatViewModel

class FragmentMainChatBindingImpl : FragmentMainChatBinding, FocusChangeCallback, TextChangeCallback {
    /**
     * Cached send-button listener, created once in executeBindings and re-pointed at each new view
     * model through setValue, so rebinds reuse the same instance.
     */
    private var mViewModelHandleInputSendAndroidViewViewOnClickListener: OnClickListenerImpl? = null

    // Writes the edited text back into viewModel.inputText
    private val sendMessageInputandroidTextAttrChanged = InverseBindingListener {
        // Fires from the text watcher installed in executeBindings on every edit; with no view
        // model bound, the edit is not stored anywhere.
        val inputTextJavaLangStringGet = sendMessageInput.text.toString()
        val viewModel: MainChatViewModel? = mViewModel
        if (viewModel != null) {
            val viewModelInputText = viewModel.textField
            if (viewModelInputText != null) {
                viewModelInputText.set(inputTextJavaLangStringGet)
            }
        }
    }

    /**
     * One bit per change source: 0x1 textField, 0x2 sendEnable, 0x4 offline, 0x8 message list,
     * 0x10 home view model, 0x20 view model, 0x40 full rebind. It starts with every bit set, then
     * the constructor's invalidateAll replaces that with 0x40.
     */
    private var mDirtyFlags: Long = -0x1
    private val mboundView0: ConstraintLayout
    private val mCallback21: View.OnFocusChangeListener
    private val mCallback20: TextViewBindingAdapter.OnTextChanged

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps each listed view id to its slot in the array that mapBindings returns, so those
         * views can be handed to the superclass constructor by position.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362445, 6)
            sViewsWithIds.put(2131362737, 7)
            sViewsWithIds.put(2131362451, 8)
            sViewsWithIds.put(2131362450, 9)
            sViewsWithIds.put(2131362615, 10)
            sViewsWithIds.put(2131362443, 11)
            sViewsWithIds.put(2131362442, 12)
            sViewsWithIds.put(2131362444, 13)
            sViewsWithIds.put(2131363286, 14)
            sViewsWithIds.put(2131362626, 15)
        }
    }

    /**
     * Walks the view tree into a 16-slot array, then delegates to the private constructor, which
     * casts each slot to its typed view.
     */
    constructor(g: DataBindingComponent?, view: View) : this(
        g,
        view,
        ViewDataBinding.mapBindings(g, view, 16, sIncludes, sViewsWithIds)
    )

    /**
     * The 6 passed to super is the number of observable slots, matching localFieldId 0 to 5 in
     * onFieldChange; slot 6 is wrapped as an included title bar binding only when that view
     * exists.
     */
    private constructor(
        g: DataBindingComponent?, view: View, os: Array<Any?>
    ) : super(
        g, view, 6, os[12] as View?, os[11] as CacheHybridWebView?, os[13] as FrameLayout?,
        os[6]?.let { LayoutTitleBarBinding.bind(it as View) },
        os[9] as ConstraintLayout?, os[8] as FrameLayout?, os[10] as FrameLayout?, os[15] as FreeUseBannerView?,
        os[7] as AppCompatImageView?, os[5] as TextView?, os[3] as AppCompatImageView?, os[4] as EditText?,
        os[2] as RecyclerView?, os[14] as ImageView?, os[1] as ConstraintLayout?
    ) {
        this.mboundView0 = os[0] as ConstraintLayout
        // The tags used to locate these views during mapBindings are cleared now that the views
        // are held in fields.
        this.mboundView0.setTag(null)
        this.networkUnavailableTips.setTag(null)
        this.sendButton.setTag(null)
        this.sendMessageInput.setTag(null)
        this.shortcutRecyclerview.setTag(null)
        this.toolbar.setTag(null)
        setRootTag(view)
        // Both callbacks wrap this binding, which implements the focus and text callback
        // interfaces whose overrides appear below.
        this.mCallback21 = FocusChangeListener(this)
        this.mCallback20 = TextChangeListener(this)
        // Schedules the first full bind, so every view gets its initial value and listeners.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0x0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x40 alone is in every mask in executeBindings, so any
            // pending bits are covered anyway.
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateRegistration; true tells the caller a rebind is
     * needed, and unknown slots return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelInputText(`object` as ObservableField<String?>?, fieldId)
            1 -> return onChangeViewModelSendEnable(`object` as ObservableField<Boolean?>?, fieldId)
            2 -> return onChangeViewModelOffline(
                `object` as ObservableBoolean?,
                fieldId
            )

            3 -> return onChangeViewModelShortcutList(`object` as ObservableList<ShortcutRvItem?>?, fieldId)
            4 -> return onChangeHomeViewModel(
                `object` as ChatViewModel?,
                fieldId
            )

            5 -> return onChangeViewModel(
                `object` as MainChatViewModel?,
                fieldId
            )

            else -> {}
        }
        return false
    }

    private fun onChangeViewModelInputText(`object`: ObservableField<String?>?, fieldId: Int): Boolean {
        // Only whole-object notifications mark the bit; a specific property id returns false and
        // leaves the views untouched.
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelSendEnable(`object`: ObservableField<Boolean?>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelOffline(`object`: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelShortcutList(`object`: ObservableList<ShortcutRvItem?>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Marks 0x10, but no mask in executeBindings includes that bit, so this change alters no view.
     */
    private fun onChangeHomeViewModel(`object`: ChatViewModel?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * 0x20 is part of every mask in executeBindings, so a change on the model object itself
     * re-reads all its observables.
     */
    private fun onChangeViewModel(`object`: MainChatViewModel?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }


    /**
     * Only stores the reference; no observer registration, dirty bit or rebind follows.
     */
    override fun setHomeViewModel(HomeViewModel: ChatViewModel?) {
        this.mHomeViewModel = HomeViewModel
    }

    /**
     * Id 10 goes to setHomeViewModel and 25 to setViewModel; any other id returns false, so the
     * caller knows the variable does not belong to this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (10 == variableId) {
            setHomeViewModel(variable as ChatViewModel?)
        } else {
            if (25 != variableId) {
                return false
            }
            setViewModel(variable as MainChatViewModel?)
        }
        return true
    }

    override fun setViewModel(ViewModel: MainChatViewModel?) {
        // Moves slot 5's listener to the new model, or detaches it on null, so that later
        // notifications from the model reach onFieldChange.
        updateRegistration(5, ViewModel)
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(25)
        super.requestRebind()
    }


    public override fun executeBindings() {
        val dirtyFlags: Long
        // Snapshot and clear under the lock, so changes that arrive while views are updated set
        // fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0x0L
        }
        var viewModelHandleInputSendAndroidViewViewOnClickListener: OnClickListenerImpl? = null
        var viewModelInputTextGet: String? = null
        var viewModelSendEnable = false
        var viewModelOfflineNot = false
        val viewModel: MainChatViewModel? = mViewModel

        // 0x6f covers every source except the home view model. Each inner block re-reads one
        // observable and re-registers its slot so listeners follow a replaced model or field.
        // Example: after invalidateAll (0x40) all blocks run; after a lone sendEnable change (0x2)
        // only the 0x62 block runs.
        if ((dirtyFlags and 0x6fL) != 0L) {

            if ((dirtyFlags and 0x61L) != 0L) {
                val viewModelInputText = viewModel?.textField
                updateRegistration(0, viewModelInputText)
                viewModelInputTextGet = viewModelInputText?.get()
            }

            if ((dirtyFlags and 0x62L) != 0L) {
                val viewModelSendEnableField = viewModel?.sendEnable
                updateRegistration(1, viewModelSendEnableField)
                // safeUnbox turns a null field or null value into false, which disables the
                // button.
                viewModelSendEnable = ViewDataBinding.safeUnbox(viewModelSendEnableField?.get())
            }

            // With a null view model this block is skipped and the local stays null, so the
            // button's click listener is cleared below.
            if ((dirtyFlags and 0x60L) != 0L && viewModel != null) {
                var listener = this.mViewModelHandleInputSendAndroidViewViewOnClickListener
                if (listener == null) {
                    listener = OnClickListenerImpl()
                    this.mViewModelHandleInputSendAndroidViewViewOnClickListener = listener
                }
                viewModelHandleInputSendAndroidViewViewOnClickListener = listener.setValue(viewModel)
            }

            if ((dirtyFlags and 0x68L) != 0L) {
                updateRegistration(3, viewModel?.messageList)
            }

            if ((dirtyFlags and 0x64L) != 0L) {
                val viewModelOffline = viewModel?.offline
                updateRegistration(2, viewModelOffline)
                // A null view model or field counts as online and gives true here.
                viewModelOfflineNot = !(viewModelOffline?.get() ?: false)
            }
        }

        if ((0x64L and dirtyFlags) != 0L) {
            // Receives true when offline is not set; for example, offline.get() == true passes
            // false.
            setGone(this.networkUnavailableTips, viewModelOfflineNot)
        }
        if ((0x62L and dirtyFlags) != 0L) {
            sendButton.isEnabled = viewModelSendEnable
        }
        if ((0x60L and dirtyFlags) != 0L) {
            setOnThrottleClick(this.sendButton, viewModelHandleInputSendAndroidViewViewOnClickListener)
        }
        // 0x40 comes only from invalidateAll, so the hint, focus listener and text watcher are
        // installed once per full rebind, not on each text change.
        if ((0x40L and dirtyFlags) != 0L) {
            sendMessageInput.hint = " ${
                sendMessageInput.resources.getString(2132017513)
            }"
            sendMessageInput.setOnFocusChangeListener(mCallback21)
            // The watcher reports edits both to mCallback20, which recomputes sendEnable, and to
            // the inverse listener, which copies the text into textField.
            TextViewBindingAdapter.setTextWatcher(sendMessageInput, null, mCallback20, null, sendMessageInputandroidTextAttrChanged)
        }
        if ((0x61L and dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(sendMessageInput, viewModelInputTextGet)
        }
        if ((0x68L and dirtyFlags) != 0L) {
            // Rebinds the list with the model's messageList and viewModelMap; both are null when
            // no view model is bound.
            shortcutRecyclerview.setAdapter(
                viewModel?.messageList,
                viewModel?.viewModelMap
            )
        }
    }

    /**
     * With no view model, neither the focus job nor the analytics event fires.
     */
    override fun _internalCallbackOnFocusChange(sourceId: Int, view: View?, hasFocus: Boolean) {
        val viewModel: MainChatViewModel? = mViewModel
        if (viewModel != null) {
            if (hasFocus) {
                // Relaunch the focus job at most once per configured interval in seconds; -1 disables it
                val interval = AppConfig.inputFocusIntervalSeconds
                if (interval != -1) {
                    // Example: an interval of 30 relaunches only if more than 30000 ms have passed
                    // since lastFocusTime, so a second focus 10 s later does nothing.
                    if (System.currentTimeMillis() - viewModel.lastFocusTime > interval * 1000) {
                        // The time is stamped before launching, so a quick refocus sees the new
                        // time even while the job is still running.
                        viewModel.lastFocusTime = System.currentTimeMillis()
                        // Runs on the IO dispatcher inside viewModelScope, so the job is cancelled
                        // when the view model is cleared.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            FocusSseKeepJob(viewModel)()
                        }
                    }
                }
            }
            // Sent on every focus change with a bound model, including when the interval check
            // skips the job.
            DeliverEvents.trackFirebaseWithDefaults(if (hasFocus) "INPUT_FOCUSED" else "INPUT_LOSE_FOCUSED")
        }
    }

    override fun _internalCallbackOnTextChanged(
        sourceId: Int,
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        val viewModel: MainChatViewModel? = mViewModel
        if (viewModel != null) {
            // Whitespace-only input such as "  " yields false; the set fires slot 1's listener,
            // which marks 0x2 so the button's enabled state follows on the next pass.
            viewModel.sendEnable.set(!s.isBlank())
        }
    }


    /**
     * Holds the current view model for the send button; setValue returns null for a null model, so
     * callers can pass the result straight to the view and clear its listener.
     */
    class OnClickListenerImpl : View.OnClickListener {
        private var value: MainChatViewModel? = null
        fun setValue(value: MainChatViewModel?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) {
                null
            } else this
        }

        override fun onClick(view: View) {
            val value = this.value!!
            var text = value.textField.get()
            if (text == null) {
                text = ""
            }
            Log.e(value.logTag, "handleInputSend.text $text")
            // The log line is written on every click, but blank text is not sent; non-blank text
            // goes to onFunctionUsed with code 4 and records the send statistic.
            if (!text.isBlank()) {
                value.onFunctionUsed(4, text)
                Statistics.onNlogStatEvent("GUB_114", "sendsource", "0")
            }
        }
    }
}
