/*
 * Maps the message-entry bar into four slots and, on its first rebind, sets the input hint to a
 * string resource with a leading space. A single dirty bit, set by invalidateAll, drives that one
 * update, so later rebinds change nothing unless invalidateAll runs again.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;

public class LayoutSendEditBindingImpl extends LayoutSendEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Send and stop icons take slots 2 and 3 by id; slots 0 and 1 hold the root layout and the
        // input.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.send_button, 2);
        sViewsWithIds.put(R.id.stop_button, 3);
    }

    public LayoutSendEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSendEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.chatSendLayout.setTag(null);
        this.sendMessageInput.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which applies the hint.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, there is no change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock lets an invalidateAll that arrives during
            // this pass schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The string is read from the input's own resources and gets a space prepended each
            // time this block runs.
            this.sendMessageInput.setHint(" " + (sendMessageInput.getResources().getString(2132017513)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
