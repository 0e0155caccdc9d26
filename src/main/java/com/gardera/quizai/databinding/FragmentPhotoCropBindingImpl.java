/*
 * Concrete photo crop binding that maps the inflated view tree into a nine-slot array and hands
 * the eight named views to the parent constructor. It tracks pending work in a long of dirty bits.
 * The constructor ends with invalidateAll, which sets bit 0x2 and asks the base class to schedule
 * a rebind. executeBindings then clears every bit without touching any view. setVariable routes
 * only the viewModel id to setViewModel. A whole-object change reported for local field 0 sets bit
 * 0x1, so hasPendingBindings stays true until the next executeBindings.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardera.quizai.BR;

import viewmodel.HistoryViewModel;

public class FragmentPhotoCropBindingImpl extends FragmentPhotoCropBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the bindings slot that a cast in the private constructor reads: 1 becomes
        // commonPhotoLlBigPic, 2 ivPortraitPreview, 3 vCropRect, 4 commonPhotoCropButtons, 5
        // buttonsTopLayout, 6 commonRephotographText, 7 commonPhotoTvOk and 8
        // commonPhotoCropRotateRight.
        sViewsWithIds.put(2131362477, 1);
        sViewsWithIds.put(2131362719, 2);
        sViewsWithIds.put(2131363415, 3);
        sViewsWithIds.put(2131362475, 4);
        sViewsWithIds.put(2131362405, 5);
        sViewsWithIds.put(2131362479, 6);
        sViewsWithIds.put(2131362478, 7);
        sViewsWithIds.put(2131362476, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPhotoCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 is the root RelativeLayout and slots 1 to 8 come from sViewsWithIds.
        // sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which matches the single case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.dradenor.camera.view.RotateAnimImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.dradenor.camera.view.RotateAnimImageView) bindings[7]
            , (com.dradenor.camera.view.RotateAnimImageView) bindings[6]
            , (com.gardera.quizai.ui.camera.common.photo.TouchImageView) bindings[2]
            , (com.gardera.quizai.views.PhotoCropSimplePhotoCropView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can later be found from the view.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones, because it runs after
        // super returns. This call narrows the flags to 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so 0x1, 0x2 and the initial all-ones value all report pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HistoryViewModel) variable);
        }
        else {
            // An unknown id returns false so the caller can tell that the variable is not part of
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HistoryViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the view model, and any other id falls through to false.
                return onChangeViewModel((HistoryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(HistoryViewModel ViewModel, int fieldId) {
        // Only BR._all sets bit 0x1. A change to a single property returns false and leaves the
        // flags as they were.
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
        synchronized(this) {
            // Clears every bit under the same lock the other methods use. No view is touched here,
            // so a rebind only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
