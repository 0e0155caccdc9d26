/*
 * Shows a TitledListItem's title in titleTv. The RecyclerView list is handed to the superclass and
 * is never bound here. setItem registers the item for change notifications and sets bit 0x1, and a
 * field-0 change from the item sets the same bit. executeBindings rereads getTitleStr whenever bit
 * 0x1 or 0x4 is set. The handler is only stored for getHandler; it sets no bit and never reaches a
 * view.
 */
package com.gardera.quizai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemGuideQuestionnaireBindingImpl extends ItemGuideQuestionnaireBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // list is the one view found by id, in slot 2. The root (slot 0) and titleTv (slot 1) are
        // found by their tags.
        sViewsWithIds.put(com.gardera.quizai.R.id.list, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGuideQuestionnaireBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 is titleTv and 2 is list, which matches the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGuideQuestionnaireBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, holds the observed item.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, but the 0x5 mask in executeBindings includes that bit, so the
                // first pass still writes the title.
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
            setItem((app.quiz.feedback.TitledListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable app.quiz.feedback.ClickHandler Handler) {
        // Unlike setItem, this sets no dirty bit, sends no notification and requests no rebind,
        // because executeBindings never reads the handler.
        this.mHandler = Handler;
    }
    @Override
    public void setItem(@Nullable app.quiz.feedback.TitledListItem Item) {
        // Registers the item in local field 0, so its own notifications are routed to
        // onChangeItem.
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
                return onChangeItem((app.quiz.feedback.TitledListItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(app.quiz.feedback.TitledListItem Item, int fieldId) {
        // Only field id 0 marks the title as stale; other field ids return false.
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
        java.lang.String itemTitleStr = null;
        app.quiz.feedback.TitledListItem item = mItem;

        // The mask 0x5 is the item bit 0x1 plus the invalidate bit 0x4. For example, after setItem
        // the flags are 0x1, 0x1 & 0x5 is 1, and the title is refreshed; after an invalidateAll,
        // 0x4 & 0x5 is 4, and the title is refreshed too.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, itemTitleStr stays null and null is passed to setText for
                // titleTv.
                if (item != null) {
                    itemTitleStr = item.getTitleStr();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleTv, itemTitleStr);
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
