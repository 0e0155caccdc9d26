/*
 * Binds a MineItem to a settings row, showing its label text and an icon chosen from its view
 * type, hiding the red-dot badge, and sending root clicks back to the item with the current
 * handler. Setters and item-field callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes a snapshot of the bits, clears them, and updates only the views whose
 * masks match. The handler drives no view and is read only when a click happens.
 */
package com.gardera.quizai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardera.quizai.R;
import com.gardera.quizai.views.LabelText;

import callback.ClickCallback;
import callback.ClickListener;

public class ItemSettingsBindingImpl extends ItemSettingsBinding implements ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The arrow has no bound expression, so it is found by id and placed in slot 4 rather than
        // by tag.
        sViewsWithIds.put(R.id.arrow, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback18;

    public ItemSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the icon, 2 the label, 3 the red dot and 4 the arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for the observed item.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.redDotTips.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new ClickListener(this, 1, 0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but that bit is in every mask in executeBindings, so every view
                // is bound.
                mDirtyFlags = 0x8L;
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
        // Id 16 goes to setItem and id 9 to setHandler. Any other id returns false, telling the
        // caller the variable is not part of this layout.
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
        // Registering the item as local field 0 routes its property changes into onFieldChange and
        // replaces any item that was registered before.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable syrania.ItemActionHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, so setting the handler alone changes no
            // view. The click callback reads the new value.
            mDirtyFlags |= 0x2L;
        }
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
        // Field id 0 marks the whole item dirty. Field 20 sets 0x4, which only affects the red
        // dot. Any other id returns false, and that change is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // The lock pairs with the setters. A change that lands after the copy sets fresh bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        syrania.MineItem item = mItem;
        LabelText labelTextItemEmptyHandler = null;
        boolean iconGone = false;
        int itemViewType = 0;
        boolean redDotTipsGone = false;

        // 0xd covers the item, field 20 and the listener bit. A change to the handler alone skips
        // this work.
        if ((dirtyFlags & 0xdL) != 0) {
            // The badge is hidden on every pass that touches it, whatever the item holds.
            redDotTipsGone = true;
            if ((dirtyFlags & 0x9L) != 0) {
                if (item != null) {
                    labelTextItemEmptyHandler = item.getEmptyHandler();
                    itemViewType = item.getViewType();
                }
                // A null item leaves itemViewType at 0, so the icon is hidden and the label
                // receives null text.
                if (itemViewType == 0) {
                    iconGone = true;
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.gardera.quizai.databinding.DataBindingAdaptersKt.setGone(this.icon, iconGone);
            // The view type value itself, not a looked-up drawable, is what gets passed as the
            // image argument.
            com.gardera.quizai.databinding.DataBindingAdaptersKt.setImageResource(this.icon, itemViewType);
            com.gardera.quizai.databinding.DataBindingAdaptersKt.setText(this.mboundView2, labelTextItemEmptyHandler);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Because the listener never changes after construction, it is attached only on a full
            // invalidate.
            this.mboundView0.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.gardera.quizai.databinding.DataBindingAdaptersKt.setGone(this.redDotTips, redDotTipsGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The fields are read at click time. A null item makes the click a no-op, while a null
        // handler is still passed through to the item.
        syrania.ItemActionHandler handler = mHandler;
        syrania.MineItem item = mItem;

        if (item != null) {
            item.onItemClick(callbackArg_0, handler);
        }
    }
    // dirty flag bits: 0x1 item, 0x2 handler, 0x4 item field, 0x8 listeners
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
