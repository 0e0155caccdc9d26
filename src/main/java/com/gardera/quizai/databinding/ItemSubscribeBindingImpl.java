/*
 * Binds one subscribe-item row: a touch listener on the row layout and a click listener on the
 * reward text view, both installed once and then reading the current item and handler only when an
 * event fires. setItem and setHandler store their value, set a bit in mDirtyFlags under the object
 * lock and request a rebind. Property changes on the observed item come back through onFieldChange
 * and set the item bit. executeBindings takes and clears the bits, and only the full-rebind bit
 * makes it touch the views.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import callback.ClickListener;
import callback.TouchCallback;
import callback.TouchCallbackImpl;

import syrania.ItemActionHandler;
import syrania.MineItem;
import syrania.MineViewModel4Points;
import syrania.SubscribeItem;

public class ItemSubscribeBindingImpl extends ItemSubscribeBinding implements TouchCallback, ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array that mapBindings fills, so
        // slots 3 to 5 are found by id; slot 0 is the root and slots 1 and 2 are the views whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362723, 3);
        sViewsWithIds.put(2131362728, 4);
        sViewsWithIds.put(2131363375, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnTouchListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;

    public ItemSubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slots 0 to 5, which the private constructor casts
        // to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, because only the item is observed; setItem registers it as field 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.layoutItemSubscribe.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRewardVideoSubscribe.setTag(null);
        setRootTag(root);
        // Both listener objects are built once with this binding as their target and are reused on
        // every rebind.
        mCallback7 = new TouchCallbackImpl(this);
        mCallback8 = new ClickListener(this, 2, 0);
        // Narrows the all-ones start value to the full-rebind bit alone and schedules the first
        // pass, which is the one that installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The result is false for any id other than 9 or 16, which tells the caller the variable
        // was not taken.
        boolean variableSet = true;
        // 9: handler
        if (9 == variableId) {
            setHandler((ItemActionHandler) variable);
        }
        // 16: item
        else if (16 == variableId) {
            setItem((SubscribeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ItemActionHandler Handler) {
        // The handler is not observed, so only a new reference sets bit 0x2; executeBindings
        // ignores that bit, and the touch and click callbacks simply read the new field.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable SubscribeItem Item) {
        // Moves observation of field 0 to the new item, so its later property changes reach
        // onFieldChange; a null item leaves nothing observed.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((SubscribeItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(SubscribeItem Item, int fieldId) {
        // Only fieldId 0 marks the item dirty; any other property id returns false and schedules
        // no rebind.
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
        // Snapshotting and clearing under the same lock the setters use means a setter running
        // meanwhile leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits 0x1 and 0x2 alone change nothing here, so listeners are set only after
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.layoutItemSubscribe.setOnTouchListener(mCallback7);
            this.tvRewardVideoSubscribe.setOnClickListener(mCallback8);
        }
    }
    @Override
    public final boolean _internalCallbackOnTouch(int sourceId , View callbackArg_0, MotionEvent callbackArg_1) {
    ItemActionHandler handler = mHandler;
    // When a touch arrives the handler must be a MineViewModel4Points or the cast throws; with no
    // handler the touch is ignored.
    if (handler != null) {
        ((MineViewModel4Points) handler).hideKeyboardOnTouch(callbackArg_0, callbackArg_1);
    }
    // Returning false leaves the touch unconsumed, so the view's own touch handling still runs.
    return false;
}
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
MineItem item = mItem;
ItemActionHandler handler = mHandler;

    // With no item the click does nothing; the handler is passed on even when it is null.
    if (item != null) {
        item.onItemClick(callbackArg_0, handler);
    }
    }
    // 0x1: item, 0x2: handler, 0x4: rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
