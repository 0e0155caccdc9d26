/*
 * Keeps one debug dialog's text field in two-way sync with the static ServerEnvItem.currentEnv
 * value, observing the bound item through observer slot 0. Setters and observer callbacks only OR
 * bits into mDirtyFlags under a lock and request a rebind. executeBindings later takes those bits,
 * clears them and pushes the value into the field. Typing in the field runs the inverse listener,
 * which writes currentEnv back only while an item is bound. Bit 0x1 means a new or changed item
 * and bit 0x2 a full invalidation, which is also the only case that attaches the text watcher.
 */
package com.gardera.quizai.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.textfield.TextInputEditText
import app.debug.nlog.ServerEnvItem

class DialogDebugEnvBindingImpl : DialogDebugEnvBinding {
    /**
     * Pending-work bits. They are read and changed only inside synchronized(this), and
     * executeBindings clears them once it has consumed them.
     */
    private var mDirtyFlags: Long
    private val mboundView0: LinearLayout

    private val dialogCustomDownloadTextandroidTextAttrChanged: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {
                val dialogCustomDownloadTextandroidText = dialogCustomDownloadText.text.toString()

                var data: ServerEnvItem? = mData
                if (data != null) {
                    // Writes only when the text differs, so an unchanged value sends no
                    // notification for field 14. onChangeData handles only field 0, so field 14
                    // does not mark this binding dirty.
                    if (ServerEnvItem.currentEnv != dialogCustomDownloadTextandroidText) {
                        ServerEnvItem.currentEnv = dialogCustomDownloadTextandroidText
                        data.notifyPropertyChanged(14)
                    }
                }
            }
        }

    /**
     * mapBindings collects the 2 views of the inflated layout into an array: index 0 is the root
     * LinearLayout and index 1 the edit text, which the private constructor unpacks.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            2,
            sIncludes,
            sViewsWithIds
        )
    )

    /**
     * The 1 passed to super is the number of observable local fields, which matches the single
     * slot 0 that setData registers.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any>
    ) : super(
        bindingComponent,
        root,
        1, bindings[1] as TextInputEditText
    ) {
        mDirtyFlags = -1
        dialogCustomDownloadText.tag = null
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.tag = null

        setRootTag(root)
        // Replaces the initial -1 with bit 0x2 alone, so the first executeBindings both sets the
        // text and attaches the watcher.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so any earlier bits are dropped; 0x2 alone still passes
            // both checks in executeBindings.
            mDirtyFlags = 0x2.toLong()
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0.toLong()) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        // Only variable id 3 maps to the item; any other id returns false to tell the caller it
        // was not handled.
        if (3 == variableId) {
            setData(variable as ServerEnvItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setData(data: ServerEnvItem?) {
        // Moves observer slot 0 to the new item, or unregisters it on null, before storing the
        // item. After that, changes on the old item no longer dirty this binding.
        updateRegistration(0, data)
        this.mData = data
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1.toLong()
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dataCurrentEnv: String?
        var dirtyFlags = 0.toLong()
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that arrives mid-bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var data = mData

        // 0x3 matches a new item or a full invalidation. For example, setData alone gives 0x1,
        // which updates the text but skips the watcher step.
        if ((dirtyFlags and 0x3.toLong()) != 0.toLong()) {

            if (data != null) {
                // read ServerEnvItem.currentEnv
                dataCurrentEnv = ServerEnvItem.currentEnv
            } else {
                // With no item bound, the field is set to null text even though the static value
                // is still there.
                dataCurrentEnv = null
            }
            TextViewBindingAdapter.setText(
                dialogCustomDownloadText,
                dataCurrentEnv
            )
        }
        if ((dirtyFlags and 0x2.toLong()) != 0.toLong()) {

            TextViewBindingAdapter.setTextWatcher(dialogCustomDownloadText,
                null, null, null,
                dialogCustomDownloadTextandroidTextAttrChanged)
        }
    }

    private fun onChangeData(
        data: ServerEnvItem?, fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1.toLong()
                }
                return true
            }
        }
        return false
    }

    override fun onFieldChange(
        localFieldId: Int, `object`: Any?, fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> return onChangeData(`object` as ServerEnvItem?, fieldId)
        }
        return false
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray?

        init {
            sIncludes = null
            sViewsWithIds = null
        }
    }
}
