/*
 * Concrete binding for the like menu entry. Setters record which input changed in a dirty bit mask
 * and request a rebind: 0x1 is the item, 0x2 the handler and 0x4 a full refresh. executeBindings
 * then applies only the views whose inputs changed. The icon follows the praise value of the
 * handler's message. Clicks pass through a throttled listener to the item currently bound, along
 * with the current handler.
 */
package com.gardera.quizai.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;

import com.gardera.quizai.R;
import com.gardera.quizai.data.database.Message;
import com.gardera.quizai.views.ChatMessageMenuItem;
import com.gardera.quizai.views.ChatMessageMenuPopup;

import callback.ClickCallback;
import callback.ClickListener;

public class ItemChatMessageMenuItemLikeBindingImpl extends ItemChatMessageMenuItemLikeBinding implements ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the label is located by id. The root and icon are found by their position in the
        // bindings array, which is why their tags are cleared in the constructor and the label's
        // is not.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_item_text, 2);
    }
    /**
     * Built once in the constructor with source id 1; the click callback ignores that id.
     */
    @Nullable
    private final View.OnClickListener mCallback10;

    public ItemChatMessageMenuItemLikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots are mapped: root at 0, icon at 1 and label at 2, the label's index
        // coming from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChatMessageMenuItemLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; setItem registers the item in slot 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        this.menuIcon.setTag(null);
        this.menuShare.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the listener is already non-null whenever the first
        // executeBindings attaches it.
        mCallback10 = new ClickListener(this, 1, 0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of OR-ing into it. 0x4 alone is enough:
                // executeBindings tests 0x6 for the icon and 0x4 for the listener, so every view
                // is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 9 or 16, so callers can tell that this layout has no
     * such variable. A value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setHandler((ChatMessageMenuPopup) variable);
        }
        else if (16 == variableId) {
            setItem((ChatMessageMenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ChatMessageMenuPopup Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so a new handler makes the next pass re-read its
            // message and recompute the icon.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ChatMessageMenuItem Item) {
        // Registers the new item in observable slot 0, replacing the earlier registration, so the
        // item's change events reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 lies outside the 0x6 mask, so changing only the item refreshes no view. The
            // item matters only when the row is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ChatMessageMenuItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ChatMessageMenuItem Item, int fieldId) {
        // Only a whole-object change (field id 0) marks the item dirty. Returning false for any
        // other field tells the caller that no rebind is needed.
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
        // Copying and clearing the mask under the lock means that a setter running at the same
        // time sets a bit that survives for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int MenuHandlerItemMessagePraise1Icon = 0;
        ChatMessageMenuPopup Handler = mHandler;
        Message message = null;
        Drawable AppCompatResourcesKtResources0 = null;
        boolean MenuHandlerItemMessagePraise1 = false;
        int menuHandlerItemMessagePraise11 = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                // If the handler or its message is null, praise stays 0, which selects the unliked
                // icon.
                if (Handler != null) {
                    message = Handler.message;
                }

                if (message != null) {
                    menuHandlerItemMessagePraise11 = message.getPraise();
                }

                // a praise value of 1 means the message is liked
                MenuHandlerItemMessagePraise1 = (menuHandlerItemMessagePraise11) == (1);
            if((dirtyFlags & 0x6L) != 0) {
                if(MenuHandlerItemMessagePraise1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Example: praise 1 selects the first drawable id, while praise 0 or 2 selects the
                // second. The drawable is resolved with the icon's own context.
                MenuHandlerItemMessagePraise1Icon = ((MenuHandlerItemMessagePraise1) ? (2131231397) : (2131231396));
                AppCompatResourcesKtResources0 = AppCompatResources.getDrawable(menuIcon.getContext(), MenuHandlerItemMessagePraise1Icon);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            DataBindingAdaptersKt.setImageResource(this.menuIcon, AppCompatResourcesKtResources0);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener never changes, so it is attached only on a full refresh (0x4) and not
            // on each handler change.
            DataBindingAdaptersKt.setOnThrottleClick(this.menuShare, mCallback10);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads both fields at click time, so a handler or item set after the last rebind is still
        // used. A null item makes the click do nothing, and a null handler is passed through
        // unchanged.
        ChatMessageMenuPopup Handler = mHandler;
        ChatMessageMenuItem Item = mItem;
        if (Item != null) {
            Item.handleClick(callbackArg_0, Handler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
