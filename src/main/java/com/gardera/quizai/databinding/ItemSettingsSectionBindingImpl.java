/*
 * Concrete binding for the settings-section row: it keeps a LinearLayout root and one TextView,
 * and it hides or shows that text and fills it from the MineItem's emptyHandler. setItem registers
 * the item for change notices, sets dirty bit 0x1 and asks for a rebind, and onFieldChange sets
 * the same bit when the item reports a whole-object change. executeBindings snapshots and clears
 * mDirtyFlags under the lock, then reads getEmptyHandler() and its isEmpty() and passes both to
 * the shared adapters. invalidateAll, which the constructor calls, forces the first full pass.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.views.LabelText;

import syrania.MineItem;

public class ItemSettingsSectionBindingImpl extends ItemSettingsSectionBinding {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemSettingsSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: index 0 holds the root LinearLayout and index 1
        // holds the TextView, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSettingsSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, which updateRegistration(0, ...) in setItem uses.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so DataBindingUtil can look the binding up from the root
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them: pending bits collapse to the
                // full-rebind bit 0x2. executeBindings tests 0x3, so it treats this bit the same
                // as an item change.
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
        // Only variable id 16 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (16 == variableId) {
            setItem((MineItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable MineItem Item) {
        // Moves observation in slot 0 from the previous item to this one, so change notices from
        // the old item stop reaching onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that its item variable changed; the views refresh later,
        // through requestRebind.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((MineItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(MineItem Item, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the row dirty. Notices for other field ids return false and
            // leave the views as they are.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while the views
            // update sets fresh bits for the next pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LabelText itemEmptyHandler = null;
        MineItem item = mItem;
        boolean itemEmptyHandlerMValueBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // If the item or its emptyHandler is null, itemEmptyHandler stays null and the
                // flag stays false, so the adapters receive (false, null).
                if (item != null) {
                    // read item.emptyHandler
                    itemEmptyHandler = item.getEmptyHandler();
                }


                if (itemEmptyHandler != null) {
                    // read item.emptyHandler.mValue
                    itemEmptyHandlerMValueBoolean = itemEmptyHandler.isEmpty();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                com.gardera.quizai.databinding.DataBindingAdaptersKt.setGone(this.mboundView1, itemEmptyHandlerMValueBoolean);
                com.gardera.quizai.databinding.DataBindingAdaptersKt.setText(this.mboundView1, itemEmptyHandler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
