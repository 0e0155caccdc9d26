/*
 * Keeps fullPageTipsLayout's visibility in step with the view model's needShowFullPageTips
 * LiveData and makes a click on that layout turn the tips off. setViewModel and the onFieldChange
 * handlers set bits in mDirtyFlags under the object lock, and executeBindings later takes and
 * clears those bits, reads the LiveData and applies VISIBLE or GONE. Registration slot 0 holds the
 * LiveData and slot 1 the view model, matching the local field count of 2 given to the superclass.
 * A click reaches _internalCallbackOnClick, which writes false both to AppPreferences and to the
 * LiveData that drives the visibility.
 */
package com.gardera.quizai.databinding;

import app.config.AppPreferences;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.mars.xlog.Log;
import com.gardera.quizai.R;

import camera.CameraViewModel;

import callback.ClickCallback;
import callback.ClickListener;


public class ViewMainCameraBottomLayoutBindingImpl extends ViewMainCameraBottomLayoutBinding implements ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to positions in the array filled by mapBindings: the text layout to 2, the
        // tips text to 3 and the rectangle image to 4. The constructor reads the root from
        // position 0 and the tips layout from position 1, which are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.full_page_text_layout, 2);
        sViewsWithIds.put(R.id.full_page_tips_tv, 3);
        sViewsWithIds.put(R.id.full_page_retangle_iv, 4);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ViewMainCameraBottomLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewMainCameraBottomLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observation slots used by updateLiveDataRegistration(0, ...) and
        // updateRegistration(1, ...).
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.cameraBottomLayout.setTag(null);
        this.fullPageTipsLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1, 0);
        // Sets the flags to 0x4, so the first executeBindings both computes the visibility and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here: 0x4 alone passes both the 0x7 and
                // the 0x4 checks in executeBindings, so every step runs.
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
        // 25 is the id of the viewModel variable
        if (25 == variableId) {
            setViewModel((CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CameraViewModel ViewModel) {
        // Moves the slot 1 observation to the new view model before it is stored, so its later
        // changes arrive as onFieldChange with localFieldId 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id says which registration fired: 0 is the needShowFullPageTips
        // LiveData, 1 is the view model itself.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNeedShowFullPageTips((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModel((CameraViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNeedShowFullPageTips(androidx.lifecycle.MutableLiveData ViewModelNeedShowFullPageTips, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CameraViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change made while bindings run sets
        // new bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelNeedShowFullPageTipsViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData viewModelNeedShowFullPageTips = null;
        Boolean viewModelNeedShowFullPageTipsGetValue = null;
        CameraViewModel viewModel = mViewModel;

        // 0x7 covers the LiveData (0x1), the view model (0x2) and full invalidation (0x4); any of
        // them recomputes the visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.needShowFullPageTips
                    viewModelNeedShowFullPageTips = viewModel.needShowFullPageTips;
                }
                // Registers whatever LiveData is current, null included, so slot 0 follows the
                // LiveData of the view model now set.
                updateLiveDataRegistration(0, viewModelNeedShowFullPageTips);


                if (viewModelNeedShowFullPageTips != null) {
                    // read viewModel.needShowFullPageTips.getValue()
                    viewModelNeedShowFullPageTipsGetValue = (Boolean) viewModelNeedShowFullPageTips.getValue();
                }


                // read ViewModel.needShowFullPageTips.getValue()
                viewModelNeedShowFullPageTipsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNeedShowFullPageTipsGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelNeedShowFullPageTipsGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read ViewModel.needShowFullPageTips.getValue() ? View.VISIBLE : View.GONE
            viewModelNeedShowFullPageTipsViewGONEViewVISIBLE = ((viewModelNeedShowFullPageTipsGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.fullPageTipsLayout.setVisibility(viewModelNeedShowFullPageTipsViewGONEViewVISIBLE);
        }
        // Only invalidateAll sets 0x4, so setViewModel on its own (0x2) does not attach the
        // listener again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fullPageTipsLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        CameraViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click does nothing, and the stored preference is left unchanged.
        if (viewModelJavaLangObjectNull) {
            Log.i("CameraFragment-CameraViewModel", "closeFullPageTips");
            // Turn off the stored full-page tips preference
            // The stored preference is set to false first, and then FALSE is handed to
            // needShowFullPageTips, the value that drives the layout's visibility.
            AppPreferences.INSTANCE.setNeedShowFullPageTips(false);
            viewModel.needShowFullPageTips.setValue(Boolean.FALSE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.needShowFullPageTips
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.needShowFullPageTips ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.needShowFullPageTips ? View.VISIBLE : View.GONE
    flag mapping end*/
}
