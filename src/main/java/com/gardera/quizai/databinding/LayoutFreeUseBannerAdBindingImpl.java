/*
 * Implements the free-use banner ad binding with no variables and nothing observed, so it only
 * resolves the five views and keeps the dirty-flag bookkeeping ViewDataBinding expects. The
 * constructor maps the views into a bindings array, passes four of them to the base class and
 * calls invalidateAll. The full-rebind bit that invalidateAll sets is only cleared by
 * executeBindings, which pushes nothing to the views.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutFreeUseBannerAdBindingImpl extends LayoutFreeUseBannerAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // View id to bindings slot pairs for mapBindings; slots 1 to 4 come from here and slot 0
        // is the root.
        sViewsWithIds.put(2131362628, 1);
        sViewsWithIds.put(2131363370, 2);
        sViewsWithIds.put(2131363368, 3);
        sViewsWithIds.put(2131363369, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutFreeUseBannerAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size: the root plus four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutFreeUseBannerAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields because nothing is observed; the slots are passed in constructor order,
        // so slot 3 becomes the main title, slot 4 the subtitle and slot 2 the upgrade button.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, standing for a full rebind.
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
        // No variables are declared, so nothing is stored and the result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no local fields, no observed change is reported and no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is all this pass does, and it makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
