/*
 * Concrete binding for the closing guide entry: it finds the root and three child views by id and
 * passes the children to the parent constructor. Handler and item setters only store references,
 * and executeBindings just clears the dirty bits, so no view content is written here. Bit 0x1
 * marks an item field change and 0x4 a full invalidation.
 */
package com.gardera.quizai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;

import app.quiz.feedback.AnimatedItem;
import app.quiz.feedback.ClickHandler;

public class ItemGuideEndBindingImpl extends ItemGuideEndBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot indices: icon animation 1, title 2, text animation 3, root 0; the constructor's
        // casts depend on these exact numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_lottie_view, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.text_lottie_view, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGuideEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGuideEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the icon parameter and slot 3 to the text one, following the parent's
        // argument order.
        super(bindingComponent, root, 1
            , (com.gardera.quizai.views.SecureLottieAnimationView) bindings[1]
            , (com.gardera.quizai.views.SecureLottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves hasPendingBindings true until executeBindings runs.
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
        // Id 9 selects the handler and 16 the item; other ids return false.
        if (9 == variableId) {
            setHandler((ClickHandler) variable);
        }
        else if (16 == variableId) {
            setItem((AnimatedItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ClickHandler Handler) {
        // Stores only; sets no dirty bit and requests no rebind.
        this.mHandler = Handler;
    }
    @Override
    public void setItem(@Nullable AnimatedItem Item) {
        // Stores only: no change registration, dirty bit or rebind request.
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot handled; other slot ids return false.
                return onChangeItem((AnimatedItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(AnimatedItem Item, int fieldId) {
        // Field id 0 sets bit 0x1; other ids return false.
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
        synchronized(this) {
            // Clearing the bits is the only work, after which hasPendingBindings is false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
