/*
 * Concrete subscribe web binding that maps the view tree into two slots, passes slot 1 as the web
 * view and keeps slot 0, the root ConstraintLayout, privately. Pending work is tracked in a long
 * of dirty bits. The constructor's invalidateAll sets 0x2 and schedules a rebind, and
 * executeBindings clears all bits without updating views. Only the viewModel variable is accepted.
 * A whole-object change on local field 0 sets bit 0x1.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardera.quizai.BR;

import app.subscribe.web.SubscribeViewModel;

public class FragmentSubscribeWebBindingImpl extends FragmentSubscribeWebBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Its slot value 1 is the bindings entry that the constructor casts to CacheHybridWebView.
        sViewsWithIds.put(2131363446, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSubscribeWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the single mapped view at 1; sIncludes is null, so there
        // are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentSubscribeWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, which matches case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.syronix.widget.CacheHybridWebView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be retrieved from the view.
        setRootTag(root);
        // Runs after the field initializer has set all bits. This call leaves only 0x2 set and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any nonzero value, including the initial all-ones and the 0x2 set
            // by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SubscribeViewModel) variable);
        }
        else {
            // An id other than viewModel is rejected with false and nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubscribeViewModel ViewModel) {
        // Stores the model only; it neither marks a dirty bit nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The object is cast to SubscribeViewModel because local field 0 is the view
                // model.
                return onChangeViewModel((SubscribeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SubscribeViewModel ViewModel, int fieldId) {
        // A change to one property returns false. Only BR._all sets 0x1 and reports that the
        // change was handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets every bit under the lock, so hasPendingBindings returns false until something
            // marks the flags again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
