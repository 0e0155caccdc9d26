/*
 * Binds a layout to a MineViewModel4Points: the login flag drives the avatar icon, the user name
 * fills a text view, and the model's diffList and bindingRefs feed the recycler view.
 * onFieldChange turns changes in isLoggedIn, userName or the model itself into bits in
 * mDirtyFlags, and executeBindings snapshots those bits to refresh only the affected views. Clicks
 * take two routes. The bar layout uses a reusable OnClickListenerImpl that sends an
 * ActionLoginFragment status when the user is not logged in, while the slot-1 image and loginOutTv
 * go through ClickListener callbacks into _internalCallbackOnClick.
 */
package com.gardera.quizai.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.fragment.base.ObservableViewModel
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.ClickCallback
import callback.ClickListener
import com.gardera.quizai.R
import com.google.android.material.appbar.AppBarLayout
import com.gardera.quizai.BR
import com.gardera.quizai.utils.PackageInfoHolder
import com.dradenor.nlog.statistics.Statistics
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import syrania.MineViewModel4Points
import syrania.toastCoroutine
import app.navigation2.ActionLoginFragment

class FragmentMineForPointsBindingImpl : FragmentMineForPointsBinding, ClickCallback {
    /**
     * Created once and re-pointed at each new view model, so rebinding does not allocate a fresh
     * listener.
     */
    private var mViewModelHandleLoginAndroidViewViewOnClickListener: OnClickListenerImpl? = null
    /**
     * Bits: 0x1 isLoggedIn, 0x2 userName, 0x4 view model, 0x8 full rebind. Every bit is set at
     * first, and the constructor's invalidateAll narrows that to 0x8.
     */
    private var mDirtyFlags: Long = -0x1
    private val mboundView1: ImageView
    private val mCallback11: View.OnClickListener
    private val mCallback12: View.OnClickListener

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps the listed view ids to slots 7 to 13 of the array built by mapBindings; one entry
         * uses the R constant, the others raw numeric ids.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362777, 7)
            sViewsWithIds.put(2131363033, 8)
            sViewsWithIds.put(2131363036, 9)
            sViewsWithIds.put(2131363035, 10)
            sViewsWithIds.put(R.id.scrollView, 11)
            sViewsWithIds.put(2131362517, 12)
            sViewsWithIds.put(2131363418, 13)
        }
    }

    constructor(g: DataBindingComponent?, view: View) : this(
        g,
        view,
        ViewDataBinding.mapBindings(g, view, 14, sIncludes, sViewsWithIds)
    )

    /**
     * The 3 is the observable slot count, matching localFieldId 0 to 2; the root FrameLayout sits
     * in slot 0 and the bound image in slot 1.
     */
    private constructor(
        g: DataBindingComponent?, view: View, os: Array<Any?>
    ) : super(
        g, view, 3, os[2] as AppBarLayout?, os[0] as FrameLayout?, os[12] as View?,
        os[7] as LinearLayout?, os[6] as TextView?, os[8] as ConstraintLayout?,
        os[3] as ImageView?, os[10] as TextView?, os[9] as ImageView?,
        os[5] as RecyclerView?, os[11] as NestedScrollView?, os[4] as TextView?,
        os[13] as TextView?
    ) {
        this.barLayout.setTag(null)
        this.contentLayout.setTag(null)
        this.loginOutTv.setTag(null)
        this.mboundView1 = os[1] as ImageView
        this.mboundView1.setTag(null)
        this.mineAvatar.setTag(null)
        this.recyclerView.setTag(null)
        this.tv.setTag(null)
        setRootTag(view)
        // The 1 and 2 given here match the sourceId branches in _internalCallbackOnClick.
        this.mCallback11 = ClickListener(this, 1, 0)
        this.mCallback12 = ClickListener(this, 2, 0)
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
            // 0x8 is part of every mask in executeBindings, so a full rebind refreshes all views
            // and installs the click callbacks.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Slot ids match the updateRegistration calls: 0 isLoggedIn, 1 userName, 2 the view model.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelIsLogin(`object` as ObservableField<Boolean?>?, fieldId)
            1 -> return onChangeViewModelShowName(`object` as ObservableField<String?>?, fieldId)
            2 -> return onChangeViewModel(`object` as MineViewModel4Points?, fieldId)
            else -> {}
        }
        return false
    }

    private fun onChangeViewModelIsLogin(`object`: ObservableField<Boolean?>?, fieldId: Int): Boolean {
        // Only whole-object notifications mark a bit; a specific property id returns false and
        // triggers no rebind.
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

    private fun onChangeViewModelShowName(`object`: ObservableField<String?>?, fieldId: Int): Boolean {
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

    private fun onChangeViewModel(`object`: MineViewModel4Points?, fieldId: Int): Boolean {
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

    /**
     * Only variable id 25 is accepted; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val handled: Boolean
        if (25 == variableId) {
            setViewModel(variable as MineViewModel4Points?)
            handled = true
        } else {
            handled = false
        }
        return handled
    }

    override fun setViewModel(ViewModel: MineViewModel4Points?) {
        // Re-registers slot 2 on the new model before storing it, then sets 0x4 so the pending
        // rebind refreshes every dependent view.
        updateRegistration(2, ViewModel)
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(25)
        super.requestRebind()
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        // Taking and clearing the flags under one lock means changes made during the pass queue a
        // new pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0x0L
        }
        var viewModelHandleLoginAndroidViewViewOnClickListener: OnClickListenerImpl? = null
        var show: Boolean = false
        var viewModelShowName: String? = null
        val viewModel: MineViewModel4Points? = mViewModel
        // Example: a userName change alone (0x2) runs only the 0xe blocks and updates tv; a new
        // view model (0x4) runs every block except the one-time click wiring under 0x8.
        if ((dirtyFlags and 0xfL) != 0L) {
            if ((dirtyFlags and 0xdL) != 0L) {
                val viewModelIsLogin = viewModel?.isLoggedIn
                updateRegistration(0, viewModelIsLogin)
                // A null model, field or value gives false.
                show = ViewDataBinding.safeUnbox(viewModelIsLogin?.get())
            }
            if ((dirtyFlags and 0xeL) != 0L) {
                val viewModelShowNameField = viewModel?.userName
                updateRegistration(1, viewModelShowNameField)
                viewModelShowName = viewModelShowNameField?.get()
            }
            // Skipped with a null model, leaving the local listener null so the bar layout's click
            // listener is cleared.
            if ((dirtyFlags and 0xcL) != 0L && viewModel != null) {
                var listener = this.mViewModelHandleLoginAndroidViewViewOnClickListener
                if (listener == null) {
                    listener = OnClickListenerImpl()
                    this.mViewModelHandleLoginAndroidViewViewOnClickListener = listener
                }
                viewModelHandleLoginAndroidViewViewOnClickListener = listener.setValue(viewModel)
            }
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            setOnThrottleClick(this.barLayout, viewModelHandleLoginAndroidViewViewOnClickListener)
            this.recyclerView.setAdapter(
                viewModel?.diffList,
                viewModel?.bindingRefs
            )
        }
        // These click callbacks never change, so they are set only on a full rebind.
        if ((dirtyFlags and 0x8L) != 0L) {
            this.loginOutTv.setOnClickListener(mCallback12)
            this.mboundView1.setOnClickListener(mCallback11)
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            setUserIcon(this.mineAvatar, show)
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            TextViewBindingAdapter.setText(this.tv, viewModelShowName)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                val viewModel: ObservableViewModel? = mViewModel
                // Ignore rapid repeated clicks
                if (viewModel != null && !PackageInfoHolder.isRapidCall()) {
                    viewModel.sendDefaultEvent()
                    Statistics.onNlogStatEvent("HHT_001")
                }
            }
            2 -> {
                val viewModel: MineViewModel4Points? = mViewModel
                if (viewModel != null) {
                    // toastCoroutine runs in the view model's scope, so it is cancelled if the
                    // view model is cleared.
                    viewModel.viewModelScope.launch { toastCoroutine() }
                }
            }
        }
    }

    /**
     * setValue returns null for a null model, so the result can be passed straight to the view to
     * clear its listener.
     */
    class OnClickListenerImpl : View.OnClickListener {
        private var value: MineViewModel4Points? = null
        fun setValue(value: MineViewModel4Points?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) {
                null
            } else this
        }

        override fun onClick(view: View) {
            val value = this.value!!
            // A null isLoggedIn value counts as logged out, so the login action is sent; true does
            // nothing.
            if (value.isLoggedIn.get() != true) {
                ObservableViewModel.sendStatus(value, ActionLoginFragment(false, ""))
            }
        }
    }

}
