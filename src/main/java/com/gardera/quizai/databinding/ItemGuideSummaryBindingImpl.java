/*
 * Binds a TextItem to a summary card: its title and content go into titleTv and descTv, and its
 * index goes to iconIv through DataBindingAdaptersKt.setImageResource. continueTv gets a click
 * listener once, on the pass that follows invalidateAll. Clicks reach _internalCallbackOnClick,
 * which calls the item's handleClick with the current handler. setItem registers the item for
 * change notifications, and it and field-0 changes set bit 0x1, which makes executeBindings reread
 * all three item fields. setHandler sets bit 0x2, which no branch of executeBindings acts on.
 */
package com.gardera.quizai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemGuideSummaryBindingImpl extends ItemGuideSummaryBinding implements callback.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // contentLayout, in slot 5, is the only view found by id. Slots 0 to 4 are found by their
        // tags, which the constructor clears.
        sViewsWithIds.put(com.gardera.quizai.R.id.content_layout, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public ItemGuideSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, which covers the highest slot index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGuideSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order: 5 is contentLayout, 4 is continueTv, 3
        // is descTv, 1 is iconIv and 2 is titleTv. One local field holds the observed item.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.continueTv.setTag(null);
        this.descTv.setTag(null);
        this.iconIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new callback.ClickListener(this, 1, 0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with just 0x4. This still satisfies both the
                // 0x4 check and the 0x5 check, so the first pass sets the listener and the item
                // fields.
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
        if (9 == variableId) {
            setHandler((app.quiz.feedback.ClickHandler) variable);
        }
        else if (16 == variableId) {
            setItem((app.quiz.feedback.TextItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable app.quiz.feedback.ClickHandler Handler) {
        this.mHandler = Handler;
        // Bit 0x2 makes hasPendingBindings return true, but executeBindings clears it without
        // changing any view, because clicks read mHandler directly.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.quiz.feedback.TextItem Item) {
        // Registers the item in local field 0, so item notifications arrive at onChangeItem.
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
                return onChangeItem((app.quiz.feedback.TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(app.quiz.feedback.TextItem Item, int fieldId) {
        // Only field id 0 marks the item dirty; other field ids return false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.quiz.feedback.TextItem item = mItem;
        java.lang.String itemContent = null;
        int itemIndex = 0;
        java.lang.String itemTitle = null;

        // 0x5 combines the item bit 0x1 and the invalidate bit 0x4. A handler-only change (0x2)
        // skips this block.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the texts stay null and the index stays 0, and those defaults
                // are still pushed to the views below.
                if (item != null) {
                    // read Item.content
                    itemContent = item.content;
                    // read Item.index
                    itemIndex = item.index;
                    // read Item.title
                    itemTitle = item.title;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only when bit 0x4 is present, so item updates do not reattach the listener.
            this.continueTv.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.descTv, itemContent);
            // The int passed here is item.index itself, or 0 when there is no item.
            DataBindingAdaptersKt.setImageResource(this.iconIv, itemIndex);
            TextViewBindingAdapter.setText(this.titleTv, itemTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.quiz.feedback.ClickHandler handler = mHandler;
        // mItem is a TextItem read as a ClickableItem, so the click uses the item set at that
        // moment.
        app.quiz.feedback.ClickableItem item = mItem;
        // Item != null
        boolean itemNotNull = false;
        itemNotNull = (((item) != (null)));



        // With no item the click does nothing. The handler is passed as it is, even when it is
        // null.
        if (itemNotNull) {
            item.handleClick(callbackArg_0,handler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): Handler
        flag 2 (0x4L): null
    flag mapping end*/
}
