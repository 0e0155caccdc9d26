/*
 * Concrete binding for fragment_home. It maps the root RelativeLayout and three child views by id,
 * then hands the children to the base constructor. The layout has no variables, so the rebind
 * cycle only sets one dirty flag in invalidateAll and clears it in executeBindings, both under the
 * object lock. The constructor ends with invalidateAll, which schedules the first rebind.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to array indexes, here tabhost to 1, fragment_container to 2 and bottomView to
        // 3, with the root taking index 0.
        sViewsWithIds.put(com.gardera.quizai.R.id.tabhost, 1);
        sViewsWithIds.put(com.gardera.quizai.R.id.fragment_container, 2);
        sViewsWithIds.put(com.gardera.quizai.R.id.bottomView, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root plus the three mapped ids; a larger id index would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so index 3 comes first for bottomView
        // and index 1 comes last for tabhost.
        super(bindingComponent, root, 0
            , (com.gardera.quizai.views.BottomTabContainerView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.gardera.quizai.views.FragmentTabHost) bindings[1]
            );
        // The root is a RelativeLayout, which is stored only here and not exposed by the base
        // class.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single flag in the flag mapping below.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (the count is 0), so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags in place without reading them first, since there is nothing to
            // bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
