/*
 * Concrete web fragment binding that maps two slots, with the root FrameLayout at 0 and
 * frameContainer at 1, and observes no fields. A single dirty bit, 0x1, is set by invalidateAll in
 * the constructor and cleared by executeBindings. Because no variables or observed fields exist,
 * onFieldChange always returns false and a rebind only resets the flag.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentWebBindingImpl extends FragmentWebBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the entry that the constructor passes as frameContainer.
        sViewsWithIds.put(2131362625, 1);
    }

    public FragmentWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and one mapped child at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so the base class observes nothing on this binding's behalf.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // rootLayout is bindings[0], the root itself; its tag is cleared before setRootTag stores
        // this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists, so invalidateAll marks 0x1 and schedules the first rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // No local fields are registered, so no change can be handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the single flag; no view is updated during a rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
