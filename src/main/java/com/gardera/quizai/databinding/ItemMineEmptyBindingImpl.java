/*
 * Attaches a touch listener to the layout's only view. On each touch the listener forwards the
 * view and the event to the current handler's hideKeyboardOnTouch. Setters and field callbacks
 * mark bits in mDirtyFlags, and executeBindings acts only on the listener bit, so the root is
 * wired once after construction and later variable changes update no views.
 */
package com.gardera.quizai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.TouchCallback;
import callback.TouchCallbackImpl;

public class ItemMineEmptyBindingImpl extends ItemMineEmptyBinding implements TouchCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // listeners
    @Nullable
    private final View.OnTouchListener mCallback6;

    public ItemMineEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has a single slot, holding the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemMineEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field is reserved even though setItem here never registers one.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new TouchCallbackImpl(this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit, 0x4, is checked in executeBindings, so this is what
                // attaches the touch listener.
                mDirtyFlags = 0x4L;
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
        if (16 == variableId) {
            setItem((syrania.MineItem) variable);
        }
        else if (9 == variableId) {
            setHandler((syrania.ItemActionHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable syrania.MineItem Item) {
        // Unlike setHandler, this stores the item without setting a dirty bit or requesting a
        // rebind.
        this.mItem = Item;
    }
    @Override
    public void setHandler(@Nullable syrania.ItemActionHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The rebind requested here finds no handler-dependent view work to do; the handler takes
        // effect through the touch callback, which reads the field when a touch arrives.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((syrania.MineItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(syrania.MineItem Item, int fieldId) {
        // Field id 0 sets 0x1, a bit that executeBindings never tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The same listener instance is attached again on each full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnTouchListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnTouch(int sourceId , android.view.View callbackArg_0, android.view.MotionEvent callbackArg_1) {
        // The handler is read at touch time. When it is non-null, it is cast to
        // MineViewModel4Points, so it must be of that type once touches arrive.
        syrania.ItemActionHandler handler = mHandler;

        if (handler != null) {
            ((syrania.MineViewModel4Points) handler).hideKeyboardOnTouch(callbackArg_0, callbackArg_1);
        }
        // Returning false leaves the event unconsumed, so under Android's OnTouchListener contract
        // the view still gets its normal touch handling.
        return false;
    }
    // dirty flag bits: 0x1 item, 0x2 handler, 0x4 listeners
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
