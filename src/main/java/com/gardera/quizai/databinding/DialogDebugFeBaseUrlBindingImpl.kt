/*
 * Binds a debug dialog's single text field both ways to the static FeBaseUrlItem.currentBaseUrl,
 * with the bound item observed in slot 0. Any change only ORs a bit into mDirtyFlags and requests
 * a rebind. The text is written later, in executeBindings, after the bits are taken and cleared
 * under the lock. Edits flow back through the inverse listener and are stored only while an item
 * is bound. Bit 0x1 flags a new or changed item; bit 0x2 flags a full invalidation and is the only
 * trigger for attaching the text watcher.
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
import app.debug.nlog.FeBaseUrlItem

class DialogDebugFeBaseUrlBindingImpl : DialogDebugFeBaseUrlBinding {
    /**
     * Bitmask of pending updates, guarded by synchronized(this) and reset to 0 at the start of
     * each executeBindings.
     */
    private var mDirtyFlags: Long
    private val mboundView0: LinearLayout

    private val dialogCustomDownloadTextandroidTextAttrChanged: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {
                val dialogCustomDownloadTextandroidText = dialogCustomDownloadText.text.toString()

                var data: FeBaseUrlItem? = mData
                if (data != null) {
                    // A null item skips the write entirely. Equal text also skips it, so no field
                    // 14 notification is sent; this binding's onChangeData ignores field 14
                    // anyway.
                    if (FeBaseUrlItem.currentBaseUrl != dialogCustomDownloadTextandroidText) {
                        FeBaseUrlItem.currentBaseUrl = dialogCustomDownloadTextandroidText
                        data.notifyPropertyChanged(14)
                    }
                }
            }
        }

    /**
     * The 2 tells mapBindings how many views to collect: the root LinearLayout lands at index 0
     * and the edit text at index 1.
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
     * Passing 1 to super reserves exactly one observable field slot, the slot 0 used by setData.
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
        // The -1 set just above is overwritten with 0x2, so the first binding pass writes the text
        // and hooks up the watcher.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR, because 0x2 by itself already satisfies both masks checked
            // in executeBindings.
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
        // Variable id 3 is the item; any other id is reported as unhandled by returning false.
        if (3 == variableId) {
            setData(variable as FeBaseUrlItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setData(data: FeBaseUrlItem?) {
        // Re-points slot 0 at the new item, or drops it when null, so only the current item's
        // changes reach onFieldChange.
        updateRegistration(0, data)
        this.mData = data
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1.toLong()
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dataCurrentBaseUrl: String?
        var dirtyFlags = 0.toLong()
        synchronized(this) {
            // Reading and clearing together under the lock keeps bits set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var data = mData

        // Either bit triggers the text update. A full invalidation (0x2) also reaches the watcher
        // step below, but setData's 0x1 does not.
        if ((dirtyFlags and 0x3.toLong()) != 0.toLong()) {

            if (data != null) {
                // read FeBaseUrlItem.currentBaseUrl
                dataCurrentBaseUrl = FeBaseUrlItem.currentBaseUrl
            } else {
                // No bound item means the field is cleared, not left showing the last static
                // value.
                dataCurrentBaseUrl = null
            }
            TextViewBindingAdapter.setText(
                dialogCustomDownloadText,
                dataCurrentBaseUrl
            )
        }
        if ((dirtyFlags and 0x2.toLong()) != 0.toLong()) {

            TextViewBindingAdapter.setTextWatcher(dialogCustomDownloadText,
                null, null, null,
                dialogCustomDownloadTextandroidTextAttrChanged)
        }
    }

    private fun onChangeData(
        data: FeBaseUrlItem?, fieldId: Int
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
            0 -> return onChangeData(`object` as FeBaseUrlItem?, fieldId)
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
