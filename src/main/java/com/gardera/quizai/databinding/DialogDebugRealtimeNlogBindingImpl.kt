/*
 * Binds two debug-dialog text fields both ways to the static RealtimeNlogSwitchItem.ipCache and
 * portCache values, observing the bound item in slot 0. Four dirty bits drive executeBindings: 0x1
 * for a new item, 0x2 when field 12 (ip) changes, 0x4 when field 13 (port) changes, and 0x8 for a
 * full invalidation. Each text field is refreshed only when its own field bit, the item bit or the
 * invalidation bit is set. The text watchers are attached only on invalidation. Typing in either
 * field writes its static value back and notifies the matching field id.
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
import app.debug.nlog.RealtimeNlogSwitchItem

class DialogDebugRealtimeNlogBindingImpl : DialogDebugRealtimeNlogBinding {
    private var mDirtyFlags: Long
    private val mboundView0: LinearLayout

    private val dialogCustomDownloadTextandroidTextAttrChanged: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {
                val dialogCustomDownloadTextandroidText = dialogCustomDownloadText.text.toString()

                var data: RealtimeNlogSwitchItem? = mData
                if (data != null) {
                    // Only a bound item with different text triggers a write.
                    // notifyPropertyChanged(12) then comes back through slot 0 as onFieldChange
                    // with fieldId 12, which sets bit 0x2.
                    if (RealtimeNlogSwitchItem.ipCache != dialogCustomDownloadTextandroidText) {
                        RealtimeNlogSwitchItem.ipCache = dialogCustomDownloadTextandroidText
                        data.notifyPropertyChanged(12)
                    }
                }
            }
        }
    private val dialogCustomDownloadText2androidTextAttrChanged: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {
                val dialogCustomDownloadText2androidText =
                    dialogCustomDownloadText2.text.toString()

                var data: RealtimeNlogSwitchItem? = mData
                if (data != null) {
                    // Same pattern for the port field. Field 13 maps to bit 0x4 in onChangeData,
                    // so only the port text is refreshed.
                    if (RealtimeNlogSwitchItem.portCache != dialogCustomDownloadText2androidText) {
                        RealtimeNlogSwitchItem.portCache = dialogCustomDownloadText2androidText
                        data.notifyPropertyChanged(13)
                    }
                }
            }
        }

    /**
     * Three views are mapped: index 0 is the root LinearLayout, and indices 1 and 2 are the two
     * edit texts.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            3,
            sIncludes,
            sViewsWithIds
        )
    )

    /**
     * The 1 given to super is the one observable slot; both edit texts come from the mapped array
     * in order.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any>
    ) : super(
        bindingComponent,
        root,
        1, bindings[1] as TextInputEditText, bindings[2] as TextInputEditText
    ) {
        mDirtyFlags = -1
        dialogCustomDownloadText.tag = null
        dialogCustomDownloadText2.tag = null
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.tag = null

        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 0x8 by itself matches every mask below (0xf, 0xb, 0xd, 0x8), so a full
            // invalidation refreshes both texts and attaches both watchers.
            mDirtyFlags = 0x8.toLong()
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
        // Id 3 selects the item; any other variable id returns false.
        if (3 == variableId) {
            setData(variable as RealtimeNlogSwitchItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setData(data: RealtimeNlogSwitchItem?) {
        // Swaps the slot-0 observer to the new item, or removes it on null, before storing the
        // item.
        updateRegistration(0, data)
        this.mData = data
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1.toLong()
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dataPortCache: String?
        var dataPortCache2: String?
        var dataIpCache: String?
        var dirtyFlags = 0.toLong()
        synchronized(this) {
            // The snapshot and reset happen in one locked step, so bits set during binding survive
            // for the next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var data = mData

        // 0xf is the union of all four bits. When none is set, both values fall to null, but
        // neither setText call below runs.
        if ((dirtyFlags and 0xfL) != 0L) {
            // 0xd is 0x8|0x4|0x1. For example, a field 13 change gives 0x4, which matches here but
            // not 0xb, so only the port field is rewritten.
            if ((dirtyFlags and 0xdL) != 0.toLong()) {

                if (data != null) {
                    // read RealtimeNlogSwitchItem.portCache
                    dataPortCache2 = RealtimeNlogSwitchItem.portCache
                } else {
                    dataPortCache2 = null
                }

                // The port value is staged in a second variable and then copied; both hold the
                // same string.
                dataPortCache = dataPortCache2
            } else {
                dataPortCache = null
            }
            // 0xb is 0x8|0x2|0x1: invalidation, an ip change or a new item.
            if ((dirtyFlags and 0xbL) != 0.toLong()) {

                if (data != null) {
                    // read RealtimeNlogSwitchItem.ipCache
                    dataIpCache = RealtimeNlogSwitchItem.ipCache
                } else {
                    dataIpCache = null
                }
            } else {
                dataIpCache = null
            }
        } else {
            dataPortCache = null
            dataIpCache = null
        }

        // This uses the same mask as the read above, so the ip text is never set from the null
        // fallback of an unmatched branch.
        if ((dirtyFlags and 0xbL) != 0.toLong()) {

            TextViewBindingAdapter.setText(this.dialogCustomDownloadText,
                dataIpCache)
        }
        // Watchers are attached only on invalidation. setData or a single field change never
        // re-adds them.
        if ((dirtyFlags and 0x8L) != 0.toLong()) {

            TextViewBindingAdapter.setTextWatcher(this.dialogCustomDownloadText,
                null, null, null,
                dialogCustomDownloadTextandroidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(this.dialogCustomDownloadText2,
                null, null, null,
                dialogCustomDownloadText2androidTextAttrChanged)
        }
        if ((dirtyFlags and 0xdL) != 0.toLong()) {

            TextViewBindingAdapter.setText(this.dialogCustomDownloadText2,
                dataPortCache)
        }
    }

    private fun onChangeData(
        data: RealtimeNlogSwitchItem?, fieldId: Int
    ): Boolean {
        // Maps the item's field ids to dirty bits: 0 for the whole item, 12 for ip and 13 for
        // port. Any other id returns false, leaving the binding clean.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1.toLong()
                }
                return true
            }
            12 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2.toLong()
                }
                return true
            }
            13 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4.toLong()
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
            0 -> return onChangeData(`object` as RealtimeNlogSwitchItem?, fieldId)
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
