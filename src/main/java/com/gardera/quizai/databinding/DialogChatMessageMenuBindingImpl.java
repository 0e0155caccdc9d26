/*
 * Implements the chat message menu binding with one variable, handler, whose state is tracked as
 * bit flags in mDirtyFlags. setHandler and invalidateAll set bits and request a rebind;
 * executeBindings takes and clears the flags under the lock. If either bit is set, it reads the
 * handler's menuItems and bindingVariables and passes them with the RecyclerView to
 * RvItemAdapterKt.setAdapter. Every read or write of the flags is synchronized on the instance.
 */
package com.gardera.quizai.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardera.quizai.views.ChatMessageMenuPopup;
import com.lihang.ShadowLayout;

import java.util.List;

public class DialogChatMessageMenuBindingImpl extends DialogChatMessageMenuBinding {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no table of views with
     * ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final com.lihang.ShadowLayout mboundView0;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public DialogChatMessageMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots; the private constructor reads slot 0 as the root
        // ShadowLayout and slot 1 as the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogChatMessageMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        // Clears the tags the views carried for mapping; setRootTag then marks the root with this
        // binding.
        this.mboundView0.setTag(null);
        this.rvChatMessageMenu.setTag(null);
        setRootTag(root);
        // Sets the 0x2 bit so the first executeBindings pushes the current handler, null at first,
        // to the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces all pending bits with 0x2, dropping any 0x1 set earlier, but
                // the 0x3 mask in executeBindings still triggers the rebind.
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
        // 9 is the same variable id that setHandler passes to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (9 == variableId) {
            setHandler((com.gardera.quizai.views.ChatMessageMenuPopup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.gardera.quizai.views.ChatMessageMenuPopup Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // ORs in bit 0x1 under the lock; after the constructor's 0x2, for example, the flags
            // become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so this never marks
        // anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags inside the lock means a setHandler that arrives
            // while bindings run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List handlerMenuItems = null;
        com.gardera.quizai.views.ChatMessageMenuPopup handler = mHandler;
        SparseArray handlerBindingVariables = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null handler leaves both values null, so setAdapter is still called but gets
                // null items and null variables.
                if (handler != null) {
                    // read handler.menuItems
                    handlerMenuItems = handler.menuItems;
                    // read handler.bindingVariables
                    handlerBindingVariables = handler.bindingVariables;
                }
        }
        // With flags 0x1, 0x2 or 0x3, (flags & 0x3) is non-zero and the adapter is set; with 0 the
        // list is left alone.
        if ((dirtyFlags & 0x3L) != 0) {

            RvItemAdapterKt.setAdapter(this.rvChatMessageMenu, handlerMenuItems, handlerBindingVariables);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
