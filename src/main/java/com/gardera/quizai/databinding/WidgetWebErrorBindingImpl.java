/*
 * Concrete binding for the web error widget: it locates the root layout, back icon and refresh
 * text, then applies one fixed touch-area expansion to the back icon on the first binding pass.
 * Its state is a single dirty-flag word guarded by the instance lock; invalidateAll sets it, and
 * executeBindings clears it and acts on it. No variables or observable fields take part, so
 * nothing else sets the flag.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WidgetWebErrorBindingImpl extends WidgetWebErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The refresh text is found by this view id and stored in slot 2 of the bindings array,
        // while slots 0 and 1 are filled from tagged views.
        sViewsWithIds.put(2131363086, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetWebErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root layout, back icon and refresh text, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetWebErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags the binding search used, on the icon and the root, before the root is
        // marked with this binding.
        this.ivWebErrorBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with bit 0, so the first pass runs the touch-area
        // step.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Accepts every id and stores nothing, since this binding holds no variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x1, so the call runs once; a later pass with
        // no new invalidation sees 0 and skips it.
        if ((dirtyFlags & 0x1L) != 0) {
            DataBindingAdaptersKt.expandTouchArea(this.ivWebErrorBack, "20");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
