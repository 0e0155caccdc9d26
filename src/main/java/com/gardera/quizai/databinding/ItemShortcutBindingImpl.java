/*
 * Concrete binding for the item_shortcut row: it sets the icon from the item's itemType and the
 * name from its shortcutItem's sceneName, and it forwards taps on the inner LinearLayout to the
 * item. Dirty bit 0x1 comes from setItem or an item change notice, and bit 0x2 comes from
 * invalidateAll. executeBindings snapshots the bits, redraws the icon and name when either bit is
 * set, and attaches the click listener only for 0x2. Clicks look up mItem when they happen, so the
 * listener never needs replacing.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import callback.ClickListener;

import app.chat.ShortcutRvItem;


public class ItemShortcutBindingImpl extends ItemShortcutBinding implements ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ItemShortcutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots: 0 is the root ConstraintLayout, 1 the clickable LinearLayout, 2 the
        // icon and 3 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemShortcutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the item.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.shortcutIcon.setTag(null);
        this.shortcutName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1, 0);
        // Starts with bit 0x2, so the first pass sets the icon, the name and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 16 is accepted; other ids return false.
        if (16 == variableId) {
            setItem((ShortcutRvItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ShortcutRvItem Item) {
        // Observes the new item in slot 0 and stops observing the old one.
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
                return onChangeItem((ShortcutRvItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ShortcutRvItem Item, int fieldId) {
        switch (fieldId) {
            // A whole-object change (field id 0) marks the row dirty; other ids return false and
            // trigger no redraw.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read at click time; with no item bound, the tap is ignored.
        ShortcutRvItem item = mItem;
        if (item != null) {
            item.onItemClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so concurrent changes survive into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemItemType = 0;
        java.lang.String itemShortcutItemMSceneName = null;
        com.gardera.quizai.data.network.model.GetShortcutListResponse.ShortcutItem itemShortcutItem = null;
        ShortcutRvItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemType at 0 and the scene name null, and those defaults are
                // still pushed to the views.
                if (item != null) {
                    // read item.itemType
                    itemItemType = item.getItemType();
                    // read item.shortcutItem
                    itemShortcutItem = item.shortcutItem;
                }


                if (itemShortcutItem != null) {
                    // read item.shortcutItem.sceneName
                    itemShortcutItemMSceneName = itemShortcutItem.getSceneName();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener goes on the inner LinearLayout, not the root, and only on a full
            // rebind.
            com.gardera.quizai.databinding.DataBindingAdaptersKt.setOnThrottleClick(this.mboundView1, this.mCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // itemType is handed to the shared adapter as it is; mapping it to an image
                // happens inside that adapter.
                com.gardera.quizai.databinding.DataBindingAdaptersKt.setImageResource(this.shortcutIcon, itemItemType);
                TextViewBindingAdapter.setText(this.shortcutName, itemShortcutItemMSceneName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
