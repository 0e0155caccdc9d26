/*
 * Concrete binding for dialog_debug_ad_platform: mapBindings places the root RadioGroup and the
 * six buttons in an array, the constructor hands them to the base fields, and setVariable routes
 * BR.data to setData. Two dirty flags exist, 0x1 for data and 0x2 for a full rebind, yet
 * executeBindings only clears them, so no view is updated from the item here.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogDebugAdPlatformBindingImpl extends DialogDebugAdPlatformBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot order follows this map: Admob 1, AppLovin 2, Mintegral 3, Inmobi 4, Meta 5, Vungle
        // 6; the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.gardera.quizai.R.id.Admob, 1);
        sViewsWithIds.put(com.gardera.quizai.R.id.AppLovin, 2);
        sViewsWithIds.put(com.gardera.quizai.R.id.Mintegral, 3);
        sViewsWithIds.put(com.gardera.quizai.R.id.Inmobi, 4);
        sViewsWithIds.put(com.gardera.quizai.R.id.Meta, 5);
        sViewsWithIds.put(com.gardera.quizai.R.id.Vungle, 6);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogDebugAdPlatformBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 sizes the array: the root and six buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogDebugAdPlatformBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameters, so Inmobi, third there, comes from slot 4, and
        // Mintegral from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[0]
            );
        // The root here is radiogroup, so its tag is cleared before this binding becomes the root
        // tag.
        this.radiogroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag; 0x1 is kept for data.
                mDirtyFlags = 0x2L;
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
        if (com.gardera.quizai.BR.data == variableId) {
            setData((app.debug.nlog.AdDebugItem) variable);
        }
        else {
            // Other ids return false, so the caller knows this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the item: no flag is set and no rebind is requested.
     */
    public void setData(@Nullable app.debug.nlog.AdDebugItem Data) {
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
