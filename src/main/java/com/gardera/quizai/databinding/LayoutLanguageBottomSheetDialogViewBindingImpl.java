/*
 * Concrete binding for the language bottom sheet dialog content. mapBindings fills four slots,
 * with the root in slot 0 and the title, close and list views in slots 1 to 3. The constructor
 * reorders those slots into the base constructor's parameters and keeps the root in a field of its
 * own. With no variables, the only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.gardera.quizai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;

public class LayoutLanguageBottomSheetDialogViewBindingImpl extends LayoutLanguageBottomSheetDialogViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 3 go to the title, close and list views in that order. Slot 0 is the root, so
        // mapBindings is given a size of 4.
        sViewsWithIds.put(R.id.language_dialog_title, 1);
        sViewsWithIds.put(R.id.language_dialog_close, 2);
        sViewsWithIds.put(R.id.language_dialog_list, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutLanguageBottomSheetDialogViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutLanguageBottomSheetDialogViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to the base parameters by type: slot 2 is the close ImageView, slot 3
        // the list and slot 1 the title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root is kept here because the base class has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag, so hasPendingBindings reports true until the requested rebind
                // runs executeBindings.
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
        // Any id is reported as set, and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass, and no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
