/*
 * Concrete binding for fragment_login that maps the layout's views, forwards back-area clicks to
 * the view model and tracks pending work in a dirty-flag word. The constructor collects twelve
 * view slots through mapBindings, hands them to the superclass, clears the binding tags and calls
 * invalidateAll. invalidateAll sets flag 0x2 and schedules executeBindings. executeBindings takes
 * and clears the flags under the object lock, and only when 0x2 was set does it attach the click
 * listener and widen the touch areas. setViewModel and whole-object changes on the model set flag
 * 0x1, which by itself updates no view.
 */
package com.gardera.quizai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardera.quizai.R;

import app.fragment.base.ObservableViewModel;
import callback.ClickCallback;
import callback.ClickListener;
import app.login.LoginService;

public class FragmentLoginBindingImpl extends FragmentLoginBinding implements ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 3 through 11 of the bindings array. Slots 0, 1 and 2 are absent
        // here; they hold the root and the two views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo_iv, 3);
        sViewsWithIds.put(R.id.user_login_main_title, 4);
        sViewsWithIds.put(R.id.user_login_realContent, 5);
        sViewsWithIds.put(R.id.user_login_google_area, 6);
        sViewsWithIds.put(R.id.user_login_google_area_icon, 7);
        sViewsWithIds.put(R.id.user_login_google_area_text, 8);
        sViewsWithIds.put(R.id.user_login_facebook_area, 9);
        sViewsWithIds.put(R.id.user_login_facebook_area_icon, 10);
        sViewsWithIds.put(R.id.user_login_facebook_area_text, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * One listener instance for the back area, created in the constructor and attached during
     * executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the size of the bindings array, covering indices 0 through 11 used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, slot 0. setViewModel registers the model there
        // and onFieldChange dispatches on it.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the markers mapBindings used to locate the root and the two bound views.
        this.mboundView0.setTag(null);
        this.userLoginBackArea.setTag(null);
        this.userLoginBottomPrivacy.setTag(null);
        // Tags the root with this binding so later lookups from the root view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 1, 0);
        // Guarantees the first executeBindings pass runs the 0x2 branch that attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is dropped. That loses nothing,
                // because executeBindings only acts on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while either flag is set. executeBindings resets the word to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is accepted, and its value is cast to LoginService, so a value of
        // another type throws ClassCastException. Any other id returns false and leaves state
        // untouched.
        if (25 == variableId) {
            setViewModel((LoginService) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable LoginService ViewModel) {
        // Moves slot 0's listener onto the new model so its changes reach onFieldChange. Passing
        // null only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets flag 0x1 under the same lock executeBindings uses to read and clear the word.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's own viewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(com.gardera.quizai.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other id falls through and reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginService) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LoginService ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty. Property-specific ids
        // return false, so ViewDataBinding schedules no rebind for them.
        if (fieldId == com.gardera.quizai.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ObservableViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The local copy taken above keeps the null check and the call on one reference, even if
        // setViewModel runs on another thread in between.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // A click with no model set does nothing. Neither sourceId nor the clicked view
            // affects what is sent.
            viewModel.sendDefaultEvent();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so flags set while the views below are updated
        // trigger a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the word is 0x2, so this branch runs. After
        // setViewModel alone it is 0x1 and nothing here runs. With both pending (0x3) the branch
        // runs once.
        if ((dirtyFlags & 0x2L) != 0) {
            this.userLoginBackArea.setOnClickListener(mCallback2);
            DataBindingAdaptersKt.expandTouchArea(this.userLoginBackArea, "20");
            DataBindingAdaptersKt.expandTouchArea(this.userLoginBottomPrivacy, "20");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
