/*
 * Concrete binding for the grade selector layout. It maps the root ConstraintLayout and the
 * FlowLayoutView, stores the two variables and keeps a dirty-flag word. The setters only store
 * their value: they set no flag and request no rebind. executeBindings only clears the flags, so
 * setting grades or model never changes a view from this class. invalidateAll, called from the
 * constructor, sets the one flag bit (0x4), and hasPendingBindings reports true until the first
 * executeBindings.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;
import com.gardera.quizai.views.dialog.Grade;

import java.util.ArrayList;

public class EnGradeSelectorFlowLayoutBindingImpl extends EnGradeSelectorFlowLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps gradeFlowLayout to slot 1 of the bindings array; slot 0 holds the root, which is
        // why mapBindings is told to fill 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gradeFlowLayout, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    public EnGradeSelectorFlowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EnGradeSelectorFlowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 because this binding registers no observable fields; onFieldChange
        // accordingly always returns false.
        super(bindingComponent, root, 0
            , (com.gardera.quizai.views.flowlayout.FlowLayoutView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // setTag(null) clears the marker tag the root carried while it was being mapped;
        // setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 19 and 8 are the numeric variable IDs this layout uses for model and grades. Any other
        // ID returns false, telling the caller nothing was set. The grades cast is unchecked, so a
        // wrong element type surfaces only when the list is read.
        if (19 == variableId) {
            setModel((com.gardera.quizai.views.dialog.GradeModel) variable);
        }
        else if (8 == variableId) {
            setGrades((ArrayList<Grade>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Unlike setters that mark a dirty bit and request a rebind, this one only stores the
     * reference, so no view update follows.
     */
    public void setGrades(@Nullable ArrayList<Grade> Grades) {
        this.mGrades = Grades;
    }
    public void setModel(@Nullable com.gardera.quizai.views.dialog.GradeModel Model) {
        this.mModel = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the pending flags without writing to any view, which is why hasPendingBindings turns
     * false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
