/*
 * Binds a guide intro item layout to a FadeInItem and a ClickHandler, and its only view work is
 * attaching one click listener to continueTv. The constructor maps the inflated tree into six
 * slots, hands them to the superclass and calls invalidateAll, so the first executeBindings pass
 * sets the listener. setItem and setHandler store the value, set a dirty bit in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits under the lock and acts only on bit
 * 0x4. A click on continueTv reaches _internalCallbackOnClick, which forwards it to the item's
 * handleClick together with the current handler.
 */
package com.gardera.quizai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemGuideInitBindingImpl extends ItemGuideInitBinding implements callback.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the array that mapBindings fills. Slots 0 and 1
        // have no entry, so they are found through their binding tags, which the constructor
        // clears afterwards.
        sViewsWithIds.put(2131362670, 2);
        sViewsWithIds.put(com.gardera.quizai.R.id.content_layout, 3);
        sViewsWithIds.put(2131363345, 4);
        sViewsWithIds.put(2131362525, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemGuideInitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size, slots 0 to 5, and 5 is the highest slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGuideInitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, index 0, which setItem registers
        // the item in.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.gardera.quizai.views.SecureLottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.continueTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags have been cleared now that mapBindings has located these views, and setRootTag
        // attaches this binding to the root view.
        setRootTag(root);
        // listeners
        mCallback5 = new callback.ClickListener(this, 1, 0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with only 0x4, which
                // is the one bit executeBindings acts on.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even item or handler bits that executeBindings then
            // clears without touching a view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 9 and 16 are the same ids the setters pass to notifyPropertyChanged. An unknown id
        // changes nothing and returns false.
        if (9 == variableId) {
            setHandler((app.quiz.feedback.ClickHandler) variable);
        }
        else if (16 == variableId) {
            setItem((app.quiz.feedback.FadeInItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable app.quiz.feedback.ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.quiz.feedback.FadeInItem Item) {
        // Registers the item in local field 0, so its change notifications arrive in onFieldChange
        // with localFieldId 0.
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
                return onChangeItem((app.quiz.feedback.FadeInItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(app.quiz.feedback.FadeInItem Item, int fieldId) {
        // Only field id 0 marks the item dirty; any other field change returns false and schedules
        // nothing.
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
        // Item (0x1) and handler (0x2) changes need no view update, because the click callback
        // reads mItem and mHandler at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.continueTv.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.quiz.feedback.ClickHandler handler = mHandler;
        // mItem is a FadeInItem read here as a ClickableItem, so each click uses whatever item is
        // set at that moment.
        app.quiz.feedback.ClickableItem item = mItem;
        // Item != null
        boolean itemNotNull = false;
        itemNotNull = (((item) != (null)));



        // With no item the click is dropped. A null handler is still passed on to handleClick as
        // it is.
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
