/*
 * Concrete binding for fragment_ocr that maps five view slots and keeps a dirty-flag word, but
 * attaches no expression or listener to any view. The constructor collects the views through
 * mapBindings, clears the root tag and calls invalidateAll. invalidateAll sets flag 0x2 and
 * schedules executeBindings, which only clears the word. setViewModel stores the reference alone.
 * onFieldChange marks flag 0x1 when a whole-object change is reported on slot 0.
 */
package com.gardera.quizai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardera.quizai.R;

import app.ocr.OtherViewModel;

public class FragmentOcrBindingImpl extends FragmentOcrBinding  {

        @Nullable
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
        sIncludes = null;
        // Slots 1 through 4 come from this table, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_many_questions_contentLayout, 1);
        sViewsWithIds.put(R.id.search_many_questions_image, 2);
        sViewsWithIds.put(R.id.asas_scanAnim, 3);
        sViewsWithIds.put(R.id.ocr_closeBtn, 4);
    }
        // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOcrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the bindings array size: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        }
    private FragmentOcrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, matching the slot-0 case in onFieldChange.
        super(bindingComponent, root, 1
                    , (com.gardera.quizai.views.OutLineScanView) bindings[3]
                    , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                    , (android.widget.RelativeLayout) bindings[1]
                    , (android.widget.ImageView) bindings[2]
                    );
            this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
            // Only the root has its tag cleared here.
            this.mboundView0.setTag(null);
            setRootTag(root);
            // Makes hasPendingBindings true until the first executeBindings pass.
            invalidateAll();
        }

            @Override
            public void invalidateAll() {
            synchronized(this) {
                        // Assignment replaces any pending flags with 0x2 alone.
                        mDirtyFlags = 0x2L;
                }
        requestRebind();
        }

            @Override
            public boolean hasPendingBindings() {
            synchronized(this) {
                    // True while any flag is set. executeBindings always resets the word to zero.
                    if (mDirtyFlags != 0) {
                    return true;
                }
            }
        return false;
        }

            public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 25 is accepted, and a value of another type fails the OtherViewModel cast.
            // Other ids return false and change nothing.
            if (25 == variableId) {
                        setViewModel((OtherViewModel) variable);
        }
            else {
                        variableSet = false;
            }
                    return variableSet;
        }

        public void setViewModel(@Nullable OtherViewModel ViewModel) {
            // Stores the reference only. No observable registration, dirty flag or rebind request
            // follows, so hasPendingBindings is unaffected.
            this.mViewModel = ViewModel;
        }

            @Override
            public void executeBindings() {
        synchronized(this) {
            // No flag is read before the reset, so each pass ends with no pending bindings.
            mDirtyFlags = 0;
        }
    }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((OtherViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(OtherViewModel ViewModel, int fieldId) {
        // Only BR._all counts as a change. Property-specific ids return false, so ViewDataBinding
        // schedules no rebind for them.
        if (fieldId == com.gardera.quizai.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
