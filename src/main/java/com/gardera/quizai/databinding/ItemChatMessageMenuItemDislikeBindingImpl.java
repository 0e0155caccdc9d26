/*
 * Shows a praise icon chosen from the handler's message and sends clicks on the container to the
 * bound item. setItem observes the item as field 0 and sets bit 0x1, setHandler sets bit 0x2, and
 * invalidateAll sets 0x4; executeBindings rebuilds the icon for 0x2 or 0x4 and installs the click
 * listener only for 0x4. No binding writes to the text view. A click casts the item to
 * BaseChatItem and calls its handleClick with the current handler.
 */
package com.gardera.quizai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;

import com.gardera.quizai.BR;
import com.gardera.quizai.R;
import com.gardera.quizai.views.LayoutSpec;

import callback.ClickCallback;
import callback.ClickListener;


public class ItemChatMessageMenuItemDislikeBindingImpl extends ItemChatMessageMenuItemDislikeBinding implements ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 is filled by id, so menuItemText has no binding tag and is not cleared in the
        // constructor.
        sViewsWithIds.put(R.id.menuItemText, 2);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public ItemChatMessageMenuItemDislikeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the container, 1 the icon and 2 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChatMessageMenuItemDislikeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Only the views found by tag need their tags cleared.
        this.menuIcon.setTag(null);
        this.menuShare.setTag(null);
        setRootTag(root);
        // Built once with this binding passed in; executeBindings installs it on a full rebind.
        mCallback15 = new ClickListener(this, 1, 0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; 0x4 alone passes both the 0x6 icon test and the 0x4
                // listener test.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // An id other than item or handler returns false; a value of the wrong type throws
            // ClassCastException.
            setItem((LayoutSpec) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.gardera.quizai.views.ChatMessageMenuPopup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable LayoutSpec Item) {
        // Moves observation from the previous item to the new one, so whole-object changes from
        // the new item reach onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setHandler(@Nullable com.gardera.quizai.views.ChatMessageMenuPopup Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((LayoutSpec) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(LayoutSpec Item, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; other property ids return false.
        if (fieldId == BR._all) {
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
        // Read once per pass; later changes to handler.message or its praise are not observed and
        // show only after setHandler or invalidateAll.
        com.gardera.quizai.views.ChatMessageMenuPopup handler = mHandler;
        android.graphics.drawable.Drawable iconPraiseBindBoolDrawableIcPraiseBtnYesIcPraiseBtnNo = null;
        int praise = 0;
        boolean message1Praise2 = false;
        com.gardera.quizai.data.database.Message message = null;

        // 0x6 matches a handler change or a full rebind; an item change alone leaves the icon as
        // it is.
        if ((dirtyFlags & 0x6L) != 0) {



                if (handler != null) {
                    // read handler.message
                    message = handler.message;
                }
                // A null handler or a null message leaves praise at 0.
                if (message != null) {
                    // read handler.message.praise
                    praise = message.getPraise();
                }


                // read handler.message.praise == 2
                message1Praise2 = (praise) == (2);
            if((dirtyFlags & 0x6L) != 0) {
                if(message1Praise2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read handler.message.praise == 2 ? R.drawable.ic_praise_btn_yes : R.drawable.ic_praise_btn_no
                iconPraiseBindBoolDrawableIcPraiseBtnYesIcPraiseBtnNo = ((message1Praise2) ? (AppCompatResources.getDrawable(menuIcon.getContext(), R.drawable.ic_praise_btn_yes)) : (AppCompatResources.getDrawable(menuIcon.getContext(), R.drawable.ic_praise_btn_no)));
        }
        // Praise exactly 2 gives ic_praise_btn_yes; 0, 1 or any other value, including the default
        // of 0 when there is no message, gives ic_praise_btn_no, resolved against the icon's
        // context.
        if ((dirtyFlags & 0x6L) != 0) {

            com.gardera.quizai.databinding.DataBindingAdaptersKt.setImageResource(this.menuIcon, iconPraiseBindBoolDrawableIcPraiseBtnYesIcPraiseBtnNo);
        }
        // The click listener is installed only on a full rebind, because it never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            com.gardera.quizai.databinding.DataBindingAdaptersKt.setOnThrottleClick(this.menuShare, this.mCallback15);
        }
    }
    /**
     * Item and handler are read when the click arrives, so the handler in use is the latest one
     * set, even if no pass has run since.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        com.gardera.quizai.views.ChatMessageMenuPopup handler = mHandler;
        // item
        LayoutSpec item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        // A click while no item is bound does nothing.
        if (itemJavaLangObjectNull) {



            // Precondition: the bound LayoutSpec must also be a BaseChatItem, or this cast throws
            // ClassCastException.
            com.gardera.quizai.views.BaseChatItem baseChatItemItem = (com.gardera.quizai.views.BaseChatItem) item;



            baseChatItemItem.handleClick(callbackArg_0, handler);
        }
    }
    // dirty flag bits: 0x1 item, 0x2 handler, 0x4 rebind all, 0x8/0x10 praise branches
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
