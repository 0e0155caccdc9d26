/*
 * Binds a dialog list row whose root view is the TextView text1: it shows DialogItem.getItem() and
 * turns a tap into DialogClickListener.onClick with the item's position. Nothing is observed, so
 * the text changes only when setItem is called again. setItem sets bit 0x1 and setListener sets
 * bit 0x2, and executeBindings acts on 0x1 and 0x4. The click listener is attached only on the
 * pass after invalidateAll. Clicks are routed to _internalCallbackOnClick, which needs both the
 * item and the listener to be set.
 */
package com.gardera.quizai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemListSingleLineBindingImpl extends ItemListSingleLineBinding implements callback.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id, because the only slot is the tagged root.
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public ItemListSingleLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, index 0, which is both the root and text1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemListSingleLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is registered for change notifications, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.text1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new callback.ClickListener(this, 1, 0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which both the listener branch and the 0x5 text branch of
                // executeBindings accept.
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
        boolean variableSet = true;
        // 16 and 17 match the ids passed to notifyPropertyChanged by setItem and setListener; any
        // other id returns false.
        if (16 == variableId) {
            setItem((com.gardera.quizai.views.dialog.QuestionAiBaseDialog.DialogItem) variable);
        }
        else if (17 == variableId) {
            setListener((com.gardera.quizai.views.dialog.QuestionAiBaseDialog.DialogClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.gardera.quizai.views.dialog.QuestionAiBaseDialog.DialogItem Item) {
        // There is no updateRegistration call, so changes inside the DialogItem are not tracked;
        // only a new setItem call refreshes the text.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.gardera.quizai.views.dialog.QuestionAiBaseDialog.DialogClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings, because the click callback reads
            // mListener when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gardera.quizai.views.dialog.QuestionAiBaseDialog.DialogItem item = mItem;
        java.lang.CharSequence itemItem = null;

        // 0x5 is the item bit 0x1 plus the invalidate bit 0x4; a listener-only change leaves the
        // text alone.
        if ((dirtyFlags & 0x5L) != 0) {



                // With no item, itemItem stays null and null is what setText receives.
                if (item != null) {
                    // read Item.item
                    itemItem = item.getItem();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once, on the invalidateAll pass; later item or listener changes do not
            // reattach it.
            this.text1.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.text1, itemItem);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.gardera.quizai.views.dialog.QuestionAiBaseDialog.DialogClickListener listener = mListener;
        com.gardera.quizai.views.dialog.QuestionAiBaseDialog.DialogItem item = mItem;
        // Listener != null
        boolean listenerNotNull = false;
        // Listener.onClick(Item.getPosition())
        int itemPosition = 0;
        // Item != null
        boolean itemNotNull = false;
        // Listener != null && Item != null
        boolean listenerAndItemNotNull = false;



        // Both checks are needed: a missing listener or a missing item each drops the click.
        listenerNotNull = (listener) != (null);
        itemNotNull = (item) != (null);
        listenerAndItemNotNull = listenerNotNull && itemNotNull;
        if (listenerAndItemNotNull) {


            // The row reports the item's own position, not the view. For example, an item whose
            // getPosition returns 3 leads to listener.onClick(3).
            itemPosition = item.getPosition();

            listener.onClick(itemPosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
