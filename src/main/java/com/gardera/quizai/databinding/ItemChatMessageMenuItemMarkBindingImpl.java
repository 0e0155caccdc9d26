/*
 * Concrete binding for the mark menu entry. Like the other menu bindings, it keeps a dirty bit
 * mask: 0x1 is the item, 0x2 the handler and 0x4 a full refresh. executeBindings copies the mask,
 * clears it and refreshes only what changed. Both the icon and the label text follow whether the
 * handler's message has a positive mark timestamp. A throttled click listener forwards each click
 * to the current item with the current handler.
 */
package com.gardera.quizai.databinding;

import android.content.res.Resources;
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardera.quizai.data.database.Message;
import com.gardera.quizai.views.ChatMessageMenuPopup;
import com.gardera.quizai.views.MarkMenuItem;

import callback.ClickCallback;
import callback.ClickListener;

public class ItemChatMessageMenuItemMarkBindingImpl extends ItemChatMessageMenuItemMarkBinding implements ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id here. All three come from their positions in the bindings
        // array, which is why the constructor clears all three tags.
        sViewsWithIds = null;
    }
    /**
     * Created once with source id 1, which the click callback never reads.
     */
    @Nullable
    private final View.OnClickListener mCallback30;

    public ItemChatMessageMenuItemMarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three slots: root at 0, label at 1 and icon at 2. This order differs from the like
        // entry, so the casts below must follow it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChatMessageMenuItemMarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved for the item.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.menuIcon.setTag(null);
        this.menuItemText.setTag(null);
        this.menuShare.setTag(null);
        setRootTag(root);
        // Set before invalidateAll, so the first pass that tests 0x4 never attaches a null
        // listener.
        mCallback30 = new ClickListener(this, 1, 0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x4. That single bit satisfies both the 0x6 test for
                // the icon and label and the 0x4 test for the listener, so pending 0x1 or 0x2 bits
                // are no longer needed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit remains, even bits set after the last pass was scheduled.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recognises only ids 9 and 16 and returns false for any other. A value of the wrong type for
     * the matched id throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setHandler((ChatMessageMenuPopup) variable);
        }
        else if (16 == variableId) {
            setItem((MarkMenuItem) variable);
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
            // The handler bit lies inside the 0x6 mask, so changing the handler refreshes both the
            // icon and the label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable MarkMenuItem Item) {
        // Moves the observable registration in slot 0 to the new item, so later changes to it
        // arrive through onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // 0x1 is not tested against the 0x6 mask, so an item change alone leaves the views as
            // they are. The item is consulted only when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((MarkMenuItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(MarkMenuItem Item, int fieldId) {
        // A field id of 0 means the whole item changed and marks it dirty; other field ids return
        // false and cause no rebind.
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
        // The mask is copied and reset inside the lock, so a setter called during this pass leaves
        // its bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int MenuHandlerItemMessageTimestamp1Icon = 0;
        String MenuServiceResGetStringMenuHandlerItemMessageTimestamp10 = null;
        Drawable AppCompatResourcesKtResources0 = null;
        boolean MenuHandlerItemMessageTimestamp1 = false;
        ChatMessageMenuPopup Handler = mHandler;
        long menuHandlerItemMessageTimestamp10 = 0;
        Resources MenuServiceResources0 = null;
        Message MenuHandlerItemMessage1 = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // With no handler or no message, the timestamp stays 0 and the entry shows its
                // unmarked icon and text.
                if (Handler != null) {
                    MenuHandlerItemMessage1 = Handler.message;
                }

                if (MenuHandlerItemMessage1 != null) {
                    menuHandlerItemMessageTimestamp10 = MenuHandlerItemMessage1.getMarkTimestamp();
                }

                // a positive mark timestamp means the message is marked
                MenuHandlerItemMessageTimestamp1 = (menuHandlerItemMessageTimestamp10) > ((long)0);
            if((dirtyFlags & 0x6L) != 0) {
                if(MenuHandlerItemMessageTimestamp1) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }

                // Example: a timestamp of 5 picks the first drawable id, while 0 or a negative
                // value picks the second. The drawable is loaded with the icon's context.
                MenuHandlerItemMessageTimestamp1Icon = ((MenuHandlerItemMessageTimestamp1) ? (2131231404) : (2131231398));
                AppCompatResourcesKtResources0 = AppCompatResources.getDrawable(menuIcon.getContext(), MenuHandlerItemMessageTimestamp1Icon);
                // Strings are taken from the label's own resources, so they follow that view's
                // configuration.
                MenuServiceResources0 = menuItemText.getResources();

                // Repeats the same positive-timestamp test, so the text always agrees with the
                // icon: marked gets the first string and unmarked the second.
                MenuServiceResGetStringMenuHandlerItemMessageTimestamp10 = ((menuHandlerItemMessageTimestamp10) > ((long)0)) ? (MenuServiceResources0.getString(2132018136)) : (MenuServiceResources0.getString(2132017558));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            DataBindingAdaptersKt.setImageResource(this.menuIcon, AppCompatResourcesKtResources0);
                // Icon and text are written together, because both derive from the same timestamp.
                TextViewBindingAdapter.setText(this.menuItemText, MenuServiceResGetStringMenuHandlerItemMessageTimestamp10);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full refresh, because the listener object is fixed for the life
            // of the binding.
            DataBindingAdaptersKt.setOnThrottleClick(this.menuShare, mCallback30);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The fields are read when the click happens, so the newest handler and item are used. A
        // null item turns the click into a no-op, while a null handler is forwarded as null.
        ChatMessageMenuPopup Handler = mHandler;
        MarkMenuItem Item = mItem;
        if (Item != null) {
            Item.handleClick(callbackArg_0, Handler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
