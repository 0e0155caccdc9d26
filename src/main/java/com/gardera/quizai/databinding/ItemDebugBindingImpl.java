/*
 * Binds one debug list entry's observable item to a card, a title and a subtitle text view and a
 * switch, and sends card clicks and switch toggles back to the item. Setters and the item's
 * property notifications OR bits into mDirtyFlags under a lock and ask for a rebind;
 * executeBindings later takes and clears those bits and refreshes only the view groups whose bits
 * are set. Bit 0x1 is the item, 0x2 the handler, 0x4, 0x8 and 0x10 the enabled, subtitle and
 * checked fields, and 0x20 a full rebind from invalidateAll. Views are never written from the
 * handler; both callbacks read mItem and mHandler when the event fires.
 */
package com.gardera.quizai.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.views.LabelText;

import callback.CheckedChangeCallback;
import callback.CheckedChangeListener;
import callback.ClickCallback;
import callback.ClickListener;

import app.debug.nlog.BaseDebugItem;
import app.debug.nlog.ItemHandler;

/**
 * Serves as the callback target handed to both listeners built in the constructor; its single
 * observable slot, id 0, holds the item.
 */
public class ItemDebugBindingImpl extends ItemDebugBinding implements ClickCallback, CheckedChangeCallback {

    /**
     * No included layouts and no extra id-mapped views are passed to mapBindings, so all four
     * slots come from the bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback4;

    public ItemDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 card, 1 title, 2 subtitle, 3 switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the one slot used by updateRegistration(0, ...); slot 3 is
        // cast to the switch and stored by the base class as selectorIndicator.
        super(bindingComponent, root, 1
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.selectorIndicator.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 1, 0);
        mCallback4 = new CheckedChangeListener(this);
        // Schedules the first full bind through the 0x20 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x20, which lies inside every mask tested in
                // executeBindings: for example 0x20 & 0x25 = 0x20, so every block runs, including
                // attaching the checked listener.
                mDirtyFlags = 0x20L;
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
        // Id 9 goes to setHandler, 16 to setItem; any other id returns false and changes nothing.
        if (9 == variableId) {
            setHandler((ItemHandler) variable);
        }
        else if (16 == variableId) {
            setItem((BaseDebugItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ItemHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is in none of the masks executeBindings tests, so a handler change alone
            // redraws nothing; the callbacks pick up the new handler on their next event.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable BaseDebugItem Item) {
        // Registers the item in slot 0 so its property notifications arrive in onFieldChange; bit
        // 0x1 then re-runs every item-derived block.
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
                return onChangeItem((BaseDebugItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(BaseDebugItem Item, int fieldId) {
        // Field id 0 is handled like a new item: bit 0x1 refreshes everything read from the item.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            // enabled state
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // subtitle
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // checked state
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other field id returns false and sets no bit.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a change made while binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when item is null: a full bind with no item leaves enabled false,
        // so the card is disabled at alpha 0.5 and both texts get null.
        float viewAlpha = 0.0f;
        boolean itemIsChecked = false;
        boolean itemEnabled = false;
        BaseDebugItem item = mItem;
        boolean itemSwitchable = false;
        boolean itemSubtitleEmpty = false;
        LabelText itemSubtitle = null;
        LabelText itemTitle = null;

        // 0x3d covers every bit except 0x2, so a pass started only by a handler change reads
        // nothing.
        if ((dirtyFlags & 0x3dL) != 0) {

            // 0x25 is full rebind, enabled field or new item.
            if ((dirtyFlags & 0x25L) != 0) {

                if (item != null) {
                    // read item.enabled
                    itemEnabled = item.enabled;
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (itemEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read itemEnabled ? 1.0f : 0.5f
                    viewAlpha = (itemEnabled) ? (1.0f) : (0.5f);
            }
            // Title and switchable have no bit of their own: they are re-read only on a full
            // rebind, a new item or field id 0.
            if ((dirtyFlags & 0x21L) != 0) {

                if (item != null) {
                    // read item.switchable
                    itemSwitchable = item.isSwitchable();
                    // read item.title
                    itemTitle = item.getTitle();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                }

                // A null subtitle leaves itemSubtitleEmpty false; only a non-null subtitle whose
                // isEmpty() is true passes true to setGone below.
                if(itemSubtitle != null) {
                    itemSubtitleEmpty = itemSubtitle.isEmpty();
                }
            }
            // 0x31 is full rebind, checked field or new item.
            if ((dirtyFlags & 0x31L) != 0) {

                if (item != null) {
                    // read item.isChecked
                    itemIsChecked = item.getChecked();
                }
            }
        }

        if ((dirtyFlags & 0x25L) != 0) {
            DataBindingAdaptersKt.setEnabled(this.mboundView0, itemEnabled);
            this.mboundView0.setFocusable(itemEnabled);
            // setOnClickListener makes the card clickable, so the clickable state is applied afterwards
            this.mboundView0.setOnClickListener(mCallback3);
            this.mboundView0.setClickable(itemEnabled);
            DataBindingAdaptersKt.setEnabled(this.selectorIndicator, itemEnabled);
            this.selectorIndicator.setFocusable(itemEnabled);
            // View.setAlpha exists from API level 11.
            if(getBuildSdkInt() >= 11) {

                this.mboundView0.setAlpha(viewAlpha);
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            DataBindingAdaptersKt.setText(this.mboundView1, itemTitle);
            // The switch's visibility follows item.isSwitchable().
            DataBindingAdaptersKt.setGoneUnless(this.selectorIndicator, itemSwitchable);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Visibility is set before the text for the subtitle view.
            DataBindingAdaptersKt.setGone(this.mboundView2, itemSubtitleEmpty);
            DataBindingAdaptersKt.setText(this.mboundView2, itemSubtitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // On the first pass the checked state is set before the listener is attached below, so
            // that setChecked does not reach onItemSwitched; on later passes a differing state
            // does fire the listener.
            if (this.selectorIndicator.isChecked() != itemIsChecked) {
                this.selectorIndicator.setChecked(itemIsChecked);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only full rebinds attach the checked listener.
            this.selectorIndicator.setOnCheckedChangeListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        BaseDebugItem item = mItem;
        // handler
        ItemHandler handler = mHandler;
        // item != null
        boolean itemJavaLangObjectNull = (item) != (null);
        // With no item the click is dropped; the handler is passed through even when null.
        if (itemJavaLangObjectNull) {




            item.onItemClicked(callbackArg_0, handler
            );
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // item
        BaseDebugItem item = mItem;
        // handler
        ItemHandler handler = mHandler;
        // item != null
        boolean itemJavaLangObjectNull = (item) != (null);
        // With no item the toggle is dropped; otherwise the item receives the button, the handler
        // (possibly null) and the new checked state.
        if (itemJavaLangObjectNull) {




            item.onItemSwitched(callbackArg_0, handler
            , callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
