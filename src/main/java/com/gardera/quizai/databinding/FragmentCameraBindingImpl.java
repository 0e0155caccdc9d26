/*
 * Maps 26 view ids to slots 1 to 26 of the bindings array, with the root in slot 0, and casts each
 * slot into the parent's fields. Three ViewStubs are wrapped in ViewStubProxy. No expressions of
 * its own are bound. executeBindings clears the flags, then runs pending bindings in the child
 * bindings of any inflated stubs. One observable slot is set aside for the view model, and a
 * change reported on it sets bit 0.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.gardera.quizai.views.CameraGuideLineView;
import com.gardera.quizai.views.InterceptRelativeLayout;
import com.gardera.quizai.views.TabCenterSelectView;
import com.syronix.camel.ZybCameraView;
import com.dradenor.camera.view.RotateAnimImageView;
import com.dradenor.camera.view.RotateAnimTextView;

import app.fragment.base.ObservableViewModel;

public class FragmentCameraBindingImpl extends FragmentCameraBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Each entry pairs a view id with an array slot. The constructor's bindings[...] indexes
        // rely on these slot numbers, so the table and the constructor must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363461, 1);
        sViewsWithIds.put(2131363176, 2);
        sViewsWithIds.put(2131363245, 3);
        sViewsWithIds.put(2131362410, 4);
        sViewsWithIds.put(2131362422, 5);
        sViewsWithIds.put(2131362415, 6);
        sViewsWithIds.put(2131362407, 7);
        sViewsWithIds.put(2131362622, 8);
        sViewsWithIds.put(2131362420, 9);
        sViewsWithIds.put(2131362419, 10);
        sViewsWithIds.put(2131362417, 11);
        sViewsWithIds.put(2131363096, 12);
        sViewsWithIds.put(2131363095, 13);
        sViewsWithIds.put(2131363094, 14);
        sViewsWithIds.put(2131362381, 15);
        sViewsWithIds.put(2131362416, 16);
        sViewsWithIds.put(2131362636, 17);
        sViewsWithIds.put(2131362426, 18);
        sViewsWithIds.put(2131362618, 19);
        sViewsWithIds.put(2131362455, 20);
        sViewsWithIds.put(2131362423, 21);
        sViewsWithIds.put(2131362424, 22);
        sViewsWithIds.put(2131362425, 23);
        sViewsWithIds.put(2131363025, 24);
        sViewsWithIds.put(2131362412, 25);
        sViewsWithIds.put(2131362414, 26);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root at index 0 plus the 26 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 provides the observation slot that onFieldChange handles as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[15]
            , (LinearLayout) bindings[7]
            , (CameraGuideLineView) bindings[4]
            , new ViewStubProxy((ViewStub) bindings[25])
            , new ViewStubProxy((ViewStub) bindings[26])
            , (RelativeLayout) bindings[6]
            , (ConstraintLayout) bindings[16]
            , (RotateAnimTextView) bindings[11]
            , (InterceptRelativeLayout) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , new ViewStubProxy((ViewStub) bindings[5])
            , (ConstraintLayout) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TabCenterSelectView) bindings[18]
            , (ConstraintLayout) bindings[20]
            , (RotateAnimImageView) bindings[19]
            , (ImageView) bindings[8]
            , (RotateAnimImageView) bindings[17]
            , (AppCompatImageView) bindings[24]
            , (AppCompatButton) bindings[14]
            , (TextView) bindings[13]
            , (ConstraintLayout) bindings[12]
            , (RelativeLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (ZybCameraView) bindings[1]
            );
        // Each proxy is linked to this binding before invalidateAll requests the first pass.
        this.cameraBottomViewStub.setContainingBinding(this);
        this.cameraCenterViewStub.setContainingBinding(this);
        this.cameraRoot.setTag(null);
        this.cameraTopViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation. executeBindings does the same work whichever
                // bits are set.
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
        // Only id 25 is accepted, and it goes to setViewModel; any other id returns false.
        if (25 == variableId) {
            setViewModel((ObservableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ObservableViewModel ViewModel) {
        // The reference is stored without setting a dirty bit or requesting a rebind, so no view
        // changes at this point.
        this.mViewModel = ViewModel;
    }
    private boolean onChangeViewModel(ObservableViewModel ViewModel, int fieldId) {
        // Field id 0 sets bit 0 and reports a change; any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ObservableViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the child bindings run, so bits set during this pass mark a new
        // pending rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // run the pending bindings of the inflated view stubs
        ViewDataBinding bottomBinding = cameraBottomViewStub.getBinding();
        // A stub that has not been inflated yields no binding and is skipped. Each of the three
        // stubs is checked on its own.
        if (bottomBinding != null) {
            executeBindingsOn(bottomBinding);
        }
        ViewDataBinding centerBinding = cameraCenterViewStub.getBinding();
        if (centerBinding != null) {
            executeBindingsOn(centerBinding);
        }
        ViewDataBinding topBinding = cameraTopViewStub.getBinding();
        if (topBinding != null) {
            executeBindingsOn(topBinding);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
