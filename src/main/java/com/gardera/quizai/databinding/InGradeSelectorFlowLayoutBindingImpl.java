/*
 * Maps the views of the grade selector layout into fields and writes the names of the first four
 * grades into the four title TextViews. The constructor maps the view tree, clears the tags used
 * for mapping and calls invalidateAll, which marks a full rebind and requests a pass. setGrades
 * sets bit 0x2 and requests a pass as well, and executeBindings then reads up to four grades by
 * index and pushes their names into the titles. mDirtyFlags links the setters to that pass and is
 * read and written inside synchronized blocks on the binding.
 */
package com.gardera.quizai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardera.quizai.BR;
import com.gardera.quizai.R;

import java.util.ArrayList;


public class InGradeSelectorFlowLayoutBindingImpl extends InGradeSelectorFlowLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 8 of the bindings array are filled by view id for the four flow layouts; the
        // title views and the root are located by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subGradeFlowLayout1, 5);
        sViewsWithIds.put(R.id.subGradeFlowLayout2, 6);
        sViewsWithIds.put(R.id.subGradeFlowLayout3, 7);
        sViewsWithIds.put(R.id.subGradeFlowLayout4, 8);
    }
    /**
     * The root ConstraintLayout, held only so its binding tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public InGradeSelectorFlowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 4 are the titles and 5 to 8 are the flow layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InGradeSelectorFlowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: neither variable is observed for property changes, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (com.gardera.quizai.views.flowlayout.FlowLayoutView) bindings[5]
            , (com.gardera.quizai.views.flowlayout.FlowLayoutView) bindings[6]
            , (com.gardera.quizai.views.flowlayout.FlowLayoutView) bindings[7]
            , (com.gardera.quizai.views.flowlayout.FlowLayoutView) bindings[8]
            );
        // The tags that let mapBindings find these views are cleared once the views are in fields.
        this.gradeTitle1.setTag(null);
        this.gradeTitle2.setTag(null);
        this.gradeTitle3.setTag(null);
        this.gradeTitle4.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) returns this
        // instance.
        setRootTag(root);
        // Marks the full-rebind bit, so the first pass writes the titles even if setGrades is
        // never called; with no list, all four titles receive null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs; the 0x4 bit alone passes the 0x6 test in
                // executeBindings, so no title is skipped.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id other than model or grades, so the caller learns the variable does
     * not belong to this layout; a value of the wrong type fails its cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.gardera.quizai.views.dialog.GradeModel) variable);
        }
        else if (BR.grades == variableId) {
            setGrades((ArrayList<com.gardera.quizai.views.dialog.Grade>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.gardera.quizai.views.dialog.GradeModel Model) {
        this.mModel = Model;
    }
    /**
     * Store the list, set bit 0x2 under the lock, notify BR.grades listeners, then request a pass,
     * so the pass that runs reads the new list.
     */
    public void setGrades(@Nullable ArrayList<com.gardera.quizai.views.dialog.Grade> Grades) {
        this.mGrades = Grades;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.grades);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setter that runs during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gradesName1 = null;
        java.lang.String gradesName2 = null;
        java.util.ArrayList<com.gardera.quizai.views.dialog.Grade> grades = mGrades;
        java.lang.String gradesName = null;
        java.lang.String gradesName3 = null;
        com.gardera.quizai.views.dialog.Grade grades2SubjectGrades = null;
        com.gardera.quizai.views.dialog.Grade grades1SubjectGrades = null;
        com.gardera.quizai.views.dialog.Grade grades0SubjectGrades = null;
        com.gardera.quizai.views.dialog.Grade grades3SubjectGrades = null;

        // 0x6 matches a grades change (0x2) or a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // getFromList returns null for a null list or an index past the end; with a
                // two-element list, slots 2 and 3 stay null and titles 3 and 4 receive null text.
                if (grades != null) {
                    // read grades[2]
                    grades2SubjectGrades = androidx.databinding.ViewDataBinding.getFromList(grades, 2);
                    // read grades[1]
                    grades1SubjectGrades = androidx.databinding.ViewDataBinding.getFromList(grades, 1);
                    // read grades[0]
                    grades0SubjectGrades = androidx.databinding.ViewDataBinding.getFromList(grades, 0);
                    // read grades[3]
                    grades3SubjectGrades = androidx.databinding.ViewDataBinding.getFromList(grades, 3);
                }


                if (grades2SubjectGrades != null) {
                    // read grades[2].name
                    gradesName = grades2SubjectGrades.getName();
                }
                if (grades1SubjectGrades != null) {
                    // read grades[1].name
                    gradesName1 = grades1SubjectGrades.getName();
                }
                if (grades0SubjectGrades != null) {
                    // read grades[0].name
                    gradesName2 = grades0SubjectGrades.getName();
                }
                if (grades3SubjectGrades != null) {
                    // read grades[3].name
                    gradesName3 = grades3SubjectGrades.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The variable numbering does not follow the index: gradesName2 holds grades[0] for
            // gradeTitle1, gradesName1 grades[1], gradesName grades[2] and gradesName3 grades[3].
            TextViewBindingAdapter.setText(this.gradeTitle1, gradesName2);
            TextViewBindingAdapter.setText(this.gradeTitle2, gradesName1);
            TextViewBindingAdapter.setText(this.gradeTitle3, gradesName);
            TextViewBindingAdapter.setText(this.gradeTitle4, gradesName3);
        }
    }
    // dirty flag bits: 0x2 grades, 0x4 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
