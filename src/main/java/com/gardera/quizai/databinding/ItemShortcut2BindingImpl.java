/*
 * Concrete shortcut-row binding that draws the row from the item's adPlacement and routes clicks
 * back to the item. setItem and item change notices set dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings snapshots the bits, walks item.adPlacement into its content and contentConfig,
 * and feeds the background, icon, name and emoji to the shared adapters. The click listener is
 * attached only on a 0x2 pass, because _internalCallbackOnClick reads mItem at click time. Each
 * dereference along the chain is null-guarded, so a missing link leaves its value null or 0.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import callback.ClickListener;

import app.chat.ShortcutRvItem;

/**
 * Implements ClickCallback so the row's click callback can call back into this binding and read
 * the current item.
 */
public class ItemShortcut2BindingImpl extends ItemShortcut2Binding implements ClickCallback {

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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ItemShortcut2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six view slots: index 0 is the root ConstraintLayout, and indexes 1 to 5 are the views
        // handed to the base constructor in field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemShortcut2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which updateRegistration(0, ...) fills with the item.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Each setTag(null) clears the tag that mapBindings used to find the view.
        this.ivResPosEmojiTopLeft.setTag(null);
        this.ivResPosEmojiTopRight.setTag(null);
        this.llItemShortcut.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shortcutIcon.setTag(null);
        this.shortcutName.setTag(null);
        // The root tag lets DataBindingUtil find this binding from the root view.
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1, 0);
        // Sets the full-rebind bit, so the first pass binds every view and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2, the only bit that attaches the click listener.
                // It also passes the 0x3 test, so the content is redrawn too.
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
        // Only id 16 is accepted; other ids return false and change nothing.
        if (16 == variableId) {
            setItem((ShortcutRvItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ShortcutRvItem Item) {
        // Moves observation in slot 0 from the previous item to this one.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that the item variable changed.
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
            // Only field id 0 marks the row dirty; other field ids return false and schedule no
            // redraw.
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
        // Reads mItem at click time, so a click after setItem reaches the new item even before
        // executeBindings runs. With no item bound, the click does nothing.
        ShortcutRvItem item = mItem;
        if (item != null) {
            item.onItemClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass remain for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIconGetPosition = 0;
        com.gardera.quizai.data.network.model.GetShortcutListResponse.AdPlacement stringItemMAdPlacement = null;
        com.gardera.quizai.data.network.model.GetShortcutListResponse.ChatShortcutBackground stringItemMAdPlacementGetContentConfigGetChatShortcutBackground = null;
        com.gardera.quizai.data.network.model.GetShortcutListResponse.ContentConfig stringItemMAdPlacementGetContentConfig = null;
        boolean stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIconGetPosition1 = false;
        com.gardera.quizai.data.network.model.GetShortcutListResponse.Content stringItemMAdPlacementGetContent = null;
        com.gardera.quizai.data.network.model.GetShortcutListResponse.ChatShortcutEmojiIcon stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIcon = null;
        com.gardera.quizai.data.network.model.GetShortcutListResponse.ChatShortcutIcon stringItemMAdPlacementGetContentConfigGetChatShortcutIcon = null;
        ShortcutRvItem item = mItem;
        boolean stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIconGetPosition2 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the item is null, every derived value below keeps its default: null objects
                // and position 0.
                if (item != null) {
                    // read item.adPlacement
                    stringItemMAdPlacement = item.adPlacement;
                }


                if (stringItemMAdPlacement != null) {
                    // read item.adPlacement.content
                    stringItemMAdPlacementGetContent = stringItemMAdPlacement.getContent();
                    // read item.adPlacement.contentConfig
                    stringItemMAdPlacementGetContentConfig = stringItemMAdPlacement.getContentConfig();
                }


                if (stringItemMAdPlacementGetContentConfig != null) {
                    // read item.adPlacement.contentConfig.chatShortcutBackground
                    stringItemMAdPlacementGetContentConfigGetChatShortcutBackground = stringItemMAdPlacementGetContentConfig.getChatShortcutBackground();
                    // read item.adPlacement.contentConfig.chatShortcutIcon
                    stringItemMAdPlacementGetContentConfigGetChatShortcutIcon = stringItemMAdPlacementGetContentConfig.getChatShortcutIcon();
                    // read item.adPlacement.contentConfig.chatShortcutEmojiIcon
                    stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIcon = stringItemMAdPlacementGetContentConfig.getChatShortcutEmojiIcon();
                }


                // A null emoji icon, or any earlier null, leaves the position at 0. Both
                // comparisons below are then true, so setGone gets true for both corner emojis.
                if (stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIcon != null) {
                    // read item.adPlacement.contentConfig.chatShortcutEmojiIcon.getPosition()
                    stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIconGetPosition = stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIcon.getPosition();
                }


                // the top-left emoji shows only at position 1, the top-right one only at position 2
                stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIconGetPosition2 = (stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIconGetPosition) != (2);
                stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIconGetPosition1 = (stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIconGetPosition) != (1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Both emoji views get the same emoji icon object, and only their setGone flags
                // differ. Null config objects are passed to the adapters unchanged.
                com.gardera.quizai.databinding.DataBindingAdaptersKt.setGone(this.ivResPosEmojiTopLeft, stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIconGetPosition1);
                com.gardera.quizai.databinding.DataBindingAdaptersKt.loadEmojiFromContentConfig(this.ivResPosEmojiTopLeft, stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIcon);
                com.gardera.quizai.databinding.DataBindingAdaptersKt.setGone(this.ivResPosEmojiTopRight, stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIconGetPosition2);
                com.gardera.quizai.databinding.DataBindingAdaptersKt.loadEmojiFromContentConfig(this.ivResPosEmojiTopRight, stringItemMAdPlacementGetContentConfigGetChatShortcutEmojiIcon);
                com.gardera.quizai.databinding.DataBindingAdaptersKt.loadBgFromContentConfig(this.llItemShortcut, stringItemMAdPlacementGetContentConfigGetChatShortcutBackground);
                com.gardera.quizai.databinding.DataBindingAdaptersKt.loadIconFromContentConfig(this.shortcutIcon, stringItemMAdPlacementGetContentConfigGetChatShortcutIcon);
                // The name text comes from adPlacement.content, not from contentConfig.
                com.gardera.quizai.databinding.DataBindingAdaptersKt.loadShortcutNameFromContentConfig(this.shortcutName, stringItemMAdPlacementGetContent);
        }
        // The listener is set only when the full-rebind bit is present, that is after construction
        // or invalidateAll, and not on ordinary item changes.
        if ((dirtyFlags & 0x2L) != 0) {

            com.gardera.quizai.databinding.DataBindingAdaptersKt.setOnThrottleClick(this.llItemShortcut, this.mCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
