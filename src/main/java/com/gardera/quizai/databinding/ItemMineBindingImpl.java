/*
 * Binds a MineItem to a row that has an icon, a label, a red-dot badge, top and bottom divider
 * views and a state-dependent background, and routes root clicks back to the item. Setters and
 * observable-field callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of the bits, clears them, and touches only the views whose masks match.
 * The handler is never bound to a view; it is read when a click arrives.
 */
package com.gardera.quizai.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.gardera.quizai.R;
import com.gardera.quizai.views.LabelText;

import callback.ClickCallback;
import callback.ClickListener;


public class ItemMineBindingImpl extends ItemMineBinding implements ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry no bound expression, so they are located by id and stored in slots 6
        // and 7 of the bindings array instead of by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llContent, 6);
        sViewsWithIds.put(R.id.arrow, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback29;

    public ItemMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots (0 to 7), covering the root, the tagged views and the two
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 7 is the arrow, 1 the icon, 6 the content container, 3 the red dot, 5
        // vBottom and 4 vTop. The 1 means a single observable field, the item, at local index 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, leaving
        // their tags free for other code.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.redDotTips.setTag(null);
        this.vBottom.setTag(null);
        this.vTop.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new ClickListener(this, 1, 0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit is set, but 0x10 is part of every mask in executeBindings,
                // so this still rebinds every view.
                mDirtyFlags = 0x10L;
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
        // Id 16 goes to setItem and id 9 to setHandler. Any other id returns false, so the caller
        // can see the variable does not belong to this layout.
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
        // Registering the item as local field 0 makes its property-change notifications arrive in
        // onFieldChange, and a previously set item is swapped out of that slot.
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
        // The handler bit is set and a rebind requested, yet no mask in executeBindings includes
        // 0x2, so a handler change alone changes no view.
        this.mHandler = Handler;
        synchronized(this) {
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
        // Field id 0 marks the whole item dirty. Field 21 affects only the state views (0x4), and
        // field 20 affects only the red dot (0x8). A false return for any other id tells the
        // caller the change was ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing under the lock means a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        syrania.MineItem item = mItem;
        LabelText labelTextItemEmptyHandler = null;
        int itemViewType = 0;
        int itemState = 0;
        boolean iconGone = false;
        boolean redDotTipsGone = false;
        boolean itemStateZero = false;
        boolean vTopGone = false;
        boolean vBottomGone = false;
        Drawable stateDrawable = null;
        Drawable backgroundDrawable = null;

        // 0x1d combines the item, both item-field bits and the listener bit. A handler-only change
        // skips every computation here.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                if (item != null) {
                    labelTextItemEmptyHandler = item.getEmptyHandler();
                    itemViewType = item.getViewType();
                }
                // With a null item, itemViewType stays 0, so the icon is hidden and the label text
                // passed on is null.
                iconGone = itemViewType == 0;
            }
            // This is true whenever the item, field 20 or the listener bit is dirty, and those are
            // the only cases in which the setGone call below runs, so the badge is always hidden
            // when it is rebound.
            redDotTipsGone = (dirtyFlags & 0x19L) != 0;
            if ((dirtyFlags & 0x15L) != 0) {
                if (item != null) {
                    itemState = item.getState();
                }
                // Worked states: 0 hides both dividers; 1 shows vTop and hides vBottom; 2 hides
                // vTop and shows vBottom. Any other value hides both dividers but still takes the
                // non-zero drawable path.
                vTopGone = itemState != 1;
                itemStateZero = itemState == 0;
                vBottomGone = itemState != 2;
                // 0x80 requests the background drawable for a non-zero state
                if (itemStateZero) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {
            boolean itemStateOne = itemState == 1;
            dirtyFlags |= itemStateOne ? 0x40L : 0x20L;
            // A state of 1 loads the first drawable id; every other non-zero state, such as 2,
            // loads the second.
            stateDrawable = AppCompatResources.getDrawable(mboundView0.getContext(), itemStateOne ? 2131231263 : 2131231261);
        }

        if ((dirtyFlags & 0x15L) != 0) {
            // A state of 0 uses its own drawable, loaded here; otherwise stateDrawable from the
            // block above is reused, because 0x80 is always set on that branch.
            backgroundDrawable = itemStateZero ? AppCompatResources.getDrawable(mboundView0.getContext(), 2131231262) : stateDrawable;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            com.gardera.quizai.databinding.DataBindingAdaptersKt.setGone(this.icon, iconGone);
            com.gardera.quizai.databinding.DataBindingAdaptersKt.setImageResource(this.icon, itemViewType);
            com.gardera.quizai.databinding.DataBindingAdaptersKt.setText(this.mboundView2, labelTextItemEmptyHandler);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.gardera.quizai.databinding.DataBindingAdaptersKt.setGone(this.redDotTips, redDotTipsGone);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is attached only on a full invalidate, since it never changes after
            // construction.
            this.mboundView0.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView0.setBackground(backgroundDrawable);
            com.gardera.quizai.databinding.DataBindingAdaptersKt.setGone(this.vBottom, vBottomGone);
            com.gardera.quizai.databinding.DataBindingAdaptersKt.setGone(this.vTop, vTopGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The fields are read at click time, so the latest item and handler are used. With no
        // item, the click does nothing, while a null handler is still passed to the item.
        syrania.ItemActionHandler handler = mHandler;
        syrania.MineItem item = mItem;

        if (item != null) {
            item.onItemClick(callbackArg_0, handler);
        }
    }
    // dirty flag bits: 0x1 item, 0x2 handler, 0x4 and 0x8 item fields, 0x10 listeners
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
