/*
 * Binds one TextView, flowTv, to a Grade and a GradeModel. The grade's name becomes the text, and
 * the grade's observable selected flag picks the text style, background drawable and text color. A
 * click forwards the current grade to the model. Setters and observable changes OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes those bits and updates only the
 * view properties whose bits are set.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import callback.ClickListener;

public class FlowTvContentBindingImpl extends FlowTvContentBinding implements ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    /**
     * Bit 0 is grade.selected, bit 1 is model, bit 2 is grade and bit 3 is a full invalidation.
     * The constructor's invalidateAll replaces this all-ones start value with bit 3 alone.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public FlowTvContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FlowTvContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        this.flowTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new ClickListener(this, 1, 0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone is enough for a full pass, because it lies inside both masks, 0xd
                // and 0xc, used by executeBindings. It is also the only bit that attaches the
                // click listener.
                mDirtyFlags = 0x8L;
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
        // Id 19 routes to setModel and id 7 routes to setGrade, the same ids each setter passes to
        // notifyPropertyChanged. Any other id returns false.
        if (19 == variableId) {
            setModel((com.gardera.quizai.views.dialog.GradeModel) variable);
        }
        else if (7 == variableId) {
            setGrade((com.gardera.quizai.views.dialog.Grade) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.gardera.quizai.views.dialog.GradeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // No mask in executeBindings tests bit 1, so a new model changes no view; the click
            // callback reads mModel directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setGrade(@Nullable com.gardera.quizai.views.dialog.Grade Grade) {
        this.mGrade = Grade;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the slot that updateRegistration fills with grade.selected, so changes to
            // that ObservableBoolean arrive here.
            case 0 :
                return onChangeGradeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGradeSelected(androidx.databinding.ObservableBoolean GradeSelected, int fieldId) {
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
        // Copying and clearing the flags under the lock means a setter that runs during binding
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // grade
        com.gardera.quizai.views.dialog.Grade Grade = mGrade;
        boolean gradeSelected = false;
        java.lang.String gradeName = null;
        int flowTvAndroidColorColorAccentFlowTvAndroidColorHintColor = 0;
        androidx.databinding.ObservableBoolean GradeSelected = null;
        android.graphics.drawable.Drawable flowTvBackgroundAsdfg = null;

        // Example: after setGrade alone the flags are 0x4, which passes both 0xd and 0xc, so the
        // name and selected flag are read and all four properties are set. After selected toggles
        // alone the flags are 0x1, which passes 0xd but not 0xc, so the text is left as it was.
        if ((dirtyFlags & 0xdL) != 0) {



                if (Grade != null) {
                    if ((dirtyFlags & 0xcL) != 0) {
                        // read grade.name
                        gradeName = Grade.getName();
                    }
                    // read grade.selected
                    GradeSelected = Grade.getSelected();
                }
            // Registration repeats on each such pass so slot 0 follows the current grade's
            // selected object. With a null grade, gradeSelected stays false.
            updateRegistration(0, GradeSelected);


                if (GradeSelected != null) {
                    // read grade.selected.get()
                    gradeSelected = GradeSelected.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(gradeSelected) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }


                // One gradeSelected value picks both the color resource and the drawable resource,
                // so background and color switch together.
                flowTvAndroidColorColorAccentFlowTvAndroidColorHintColor = gradeSelected ? getColorFromResource(flowTv, 2131100725) : getColorFromResource(flowTv, 2131100723);
                flowTvBackgroundAsdfg = gradeSelected ? AppCompatResources.getDrawable(flowTv.getContext(), 2131231232) : AppCompatResources.getDrawable(flowTv.getContext(), 2131231231);
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            DataBindingAdaptersKt.setTextStyle(this.flowTv, gradeSelected);
            this.flowTv.setBackground(flowTvBackgroundAsdfg);
            this.flowTv.setTextColor(flowTvAndroidColorColorAccentFlowTvAndroidColorHintColor);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.flowTv.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.flowTv, gradeName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.gardera.quizai.views.dialog.GradeModel model = mModel;
        // grade
        com.gardera.quizai.views.dialog.Grade Grade = mGrade;
        // model.onClick(grade)
        boolean modelJavaLangObjectNull = false;



        // A null model makes the click do nothing; a null grade is passed to onClick as it is.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            model.onClick(Grade);
        }
    }
/* flag mapping
  flag 0 (0x1L): grade.selected
  flag 1 (0x2L): model
  flag 2 (0x4L): grade
  flag 3 (0x8L): null
  flags 4-7 (0x10L-0x80L): grade.selected.get() branches
flag mapping end*/
}
