/*
 * Concrete binding that draws one SubGrade as a selectable tag in flowTv and forwards taps to the
 * GradeModel. Dirty bits record what changed: 0x1 for the grade's selected flag, 0x2 for the
 * model, 0x4 for the grade and 0x8 for a full invalidate. executeBindings uses the masks 0xd, 0xc
 * and 0x8 to refresh, respectively, the styling, the text and the click listener. The model is
 * read only when a click arrives, so a model change alone writes to no view.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardera.quizai.R;

import callback.ClickCallback;
import callback.ClickListener;

public class FlowSubTvContentBindingImpl extends FlowSubTvContentBinding implements ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // callback
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    // runtime
    private long mDirtyFlags = -1L;

    public FlowSubTvContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FlowSubTvContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        this.flowTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new ClickListener(this, 1, 0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (19 == variableId) {
            setModel((com.gardera.quizai.views.dialog.GradeModel) variable);
        }
        else if (7 == variableId) {
            setGrade((com.gardera.quizai.views.dialog.SubGrade) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGrade(@Nullable com.gardera.quizai.views.dialog.SubGrade Grade) {
        this.mGrade = Grade;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 7 is the grade variable's ID, matching the dispatch in setVariable. requestRebind
        // schedules executeBindings rather than running it now.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setModel(@Nullable com.gardera.quizai.views.dialog.GradeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 matches none of executeBindings' masks, so this rebind updates no view; the
            // new model is simply used on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGradeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the ID an ObservableBoolean reports when its value changes. Marking 0x1 makes
     * the next pass redo the colour, background and text style.
     */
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
        // Flags are copied and cleared under the lock, so a setter called during this pass marks
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gardera.quizai.views.dialog.SubGrade grade = mGrade;
        java.lang.String gradeName = null;
        androidx.databinding.ObservableBoolean gradeSelected = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxGradeSelected = false;
        android.graphics.drawable.Drawable flowTvAndroidDrawableXmlEnSelectorTagBgMboundView0Androidg = null;
        int flowTvAndroidColorGraySelectedFlowTvAndroidColorTextBlack = 0;

        if ((dirtyFlags & 0xdL) != 0) {



                    // read grade != null
                    boolean gradeJavaLangObjectNull = false;



                    gradeJavaLangObjectNull = (grade) != (null);
                if (gradeJavaLangObjectNull) {


                    gradeSelected = grade.getSelected();
                }
            // Registers the current selected observable as local field 0, so its changes reach
            // onFieldChange. When grade is null, null is passed and the previous registration is
            // dropped.
            updateRegistration(0, gradeSelected);


                if (gradeSelected != null) {
                    // read grade.selected.get()
                    androidxDatabindingViewDataBindingSafeUnboxGradeSelected = gradeSelected.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxGradeSelected) {
                        dirtyFlags |= 0x20L | 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L | 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(grade.selected.get())
                androidxDatabindingViewDataBindingSafeUnboxGradeSelected = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxGradeSelected);
                // Selected gives the black text colour and the en_selector_tag_bg_main background.
                // Unselected, or a null grade or null selected, gives gray and en_selector_tag_bg.
                // For example, setGrade(null) leaves the flag false, so the tag is drawn gray on
                // the plain background.
                flowTvAndroidColorGraySelectedFlowTvAndroidColorTextBlack = ((androidxDatabindingViewDataBindingSafeUnboxGradeSelected) ? (getColorFromResource(flowTv, R.color.flow_tv_color_text_black)) : (getColorFromResource(flowTv, R.color.gray)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(grade.selected.get()) ? @drawable/en_selector_tag_bg_main : @drawable/en_selector_tag_bg
                flowTvAndroidDrawableXmlEnSelectorTagBgMboundView0Androidg = ((androidxDatabindingViewDataBindingSafeUnboxGradeSelected) ? (AppCompatResources.getDrawable(flowTv.getContext(), R.drawable.en_selector_tag_bg_main)) : (AppCompatResources.getDrawable(flowTv.getContext(), R.drawable.en_selector_tag_bg)));
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (grade != null) {
                    // read grade.name
                    gradeName = grade.getName();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.gardera.quizai.databinding.DataBindingAdaptersKt.setTextStyle(this.flowTv, androidxDatabindingViewDataBindingSafeUnboxGradeSelected);
            this.flowTv.setBackground(flowTvAndroidDrawableXmlEnSelectorTagBgMboundView0Androidg);
            this.flowTv.setTextColor(flowTvAndroidColorGraySelectedFlowTvAndroidColorTextBlack);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Reattached on every pass that carries the 0x8 bit; the same listener instance is
            // reused each time.
            this.flowTv.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null grade passes a null name to TextViewBindingAdapter.setText.
            TextViewBindingAdapter.setText(this.flowTv, gradeName);
        }
    }
    /**
     * Reads mGrade and mModel at tap time, not from the last binding pass. A null model ignores
     * the tap, while a null grade is passed to model.onClick as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // grade
        com.gardera.quizai.views.dialog.SubGrade grade = mGrade;
        // model
        com.gardera.quizai.views.dialog.GradeModel model = mModel;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.onClick(grade);
        }
    }
}
