/*
 * Renders a chat menu row from an item and sends clicks on its container to that item. setItem
 * registers the item as observed field 0 and sets bit 0x1, setHandler sets bit 0x2, and both
 * request a pass that ends in executeBindings. The pass fills the text and icon from the item's
 * default action and view type, and installs the click listener only on a full rebind. A click
 * reads the current item and handler at that moment, so a handler set later takes effect without a
 * new pass.
 */
package com.gardera.quizai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.BR;

import callback.ClickCallback;
import callback.ClickListener;

public class ItemChatMessageMenuItemBindingImpl extends ItemChatMessageMenuItemBinding implements ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are located by id; all three come from their binding tags.
        sViewsWithIds = null;
    }
    /**
     * Created once in the constructor with this binding passed in, and installed again only when a
     * full rebind runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public ItemChatMessageMenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the container, 1 the text and 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChatMessageMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the item.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.menuIcon.setTag(null);
        this.menuItemText.setTag(null);
        this.menuShare.setTag(null);
        setRootTag(root);
        mCallback13 = new ClickListener(this, 1, 0);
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.gardera.quizai.views.BaseChatItem) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.gardera.quizai.views.ChatMessageMenuPopup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.gardera.quizai.views.BaseChatItem Item) {
        // Moves observation from the previous item to the new one, or drops it for null, so
        // onFieldChange reports only the current item.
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
                return onChangeItem((com.gardera.quizai.views.BaseChatItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.gardera.quizai.views.BaseChatItem Item, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a change to a single property returns
        // false and leaves the row as it is.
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
        int itemViewType = 0;
        boolean itemViewTypeIsZero = false;
        com.gardera.quizai.views.BaseChatItem item = mItem;
        com.gardera.quizai.views.LabelText itemDefaultActionText = null;

        // 0x5 matches an item change or a full rebind; a handler change alone (0x2) skips this
        // block because the row never shows the handler.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the view type stays 0 and the label stays null, so the icon is
                // hidden and the text receives null.
                if (item != null) {
                    // read item.defaultAction
                    itemDefaultActionText = item.getDefaultAction();
                    // read item.viewType
                    itemViewType = item.getViewType();
                }


                // no icon resource hides the icon
                itemViewTypeIsZero = (itemViewType) == (0);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The view type also serves as the icon resource: 0 hides the icon and is still passed
            // to setImageResource, and any other value is passed as a resource id.
            com.gardera.quizai.databinding.DataBindingAdaptersKt.setGone(this.menuIcon, itemViewTypeIsZero);
            com.gardera.quizai.databinding.DataBindingAdaptersKt.setImageResource(this.menuIcon, itemViewType);
            com.gardera.quizai.databinding.DataBindingAdaptersKt.setText(this.menuItemText, itemDefaultActionText);
        }
        // The listener never changes, so it is installed only when 0x4 is set, which happens in
        // the constructor and after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            com.gardera.quizai.databinding.DataBindingAdaptersKt.setOnThrottleClick(this.menuShare, this.mCallback13);
        }
    }
    /**
     * sourceId is not checked; this row has one clickable view.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        com.gardera.quizai.views.ChatMessageMenuPopup handler = mHandler;
        // item
        com.gardera.quizai.views.BaseChatItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        // A click while no item is bound does nothing; the handler is passed as it is, even when
        // null.
        if (itemJavaLangObjectNull) {




            item.handleClick(callbackArg_0, handler);
        }
    }
    // dirty flag bits: 0x1 item, 0x2 handler, 0x4 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
