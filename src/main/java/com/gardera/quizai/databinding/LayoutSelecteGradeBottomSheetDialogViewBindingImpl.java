/*
 * Maps the inflated grade-selection sheet into six slots, wires the two included selector bindings
 * as children, and pushes grades, model and the isIndia flag down into them. Each setter stores
 * its value, sets a bit in a shared dirty mask under the object's lock and requests a rebind.
 * executeBindings later takes and clears that mask and updates only the parts whose bits are set.
 * Children are invalidated, given the lifecycle owner and executed along with this binding, and
 * their own changes mark bits 0x1 and 0x2.
 */
package com.gardera.quizai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.BR;
import com.gardera.quizai.R;

public class LayoutSelecteGradeBottomSheetDialogViewBindingImpl extends LayoutSelecteGradeBottomSheetDialogViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the scroll view, 2 and 3 the included selectors, 4 the title and 5
        // the close icon. The en layout is included under slot 0 and the in layout under slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"en_grade_selector_flow_layout"},
            new int[] {3},
            new int[] {R.layout.en_grade_selector_flow_layout});
        sIncludes.setIncludes(1, 
            new String[] {"in_grade_selector_flow_layout"},
            new int[] {2},
            new int[] {R.layout.in_grade_selector_flow_layout});
        // Title and close icon are found by id and land in slots 4 and 5, matching the casts in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.grade_title, 4);
        sViewsWithIds.put(R.id.grade_close, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;

    public LayoutSelecteGradeBottomSheetDialogViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutSelecteGradeBottomSheetDialogViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two child bindings, whose change callbacks reach
        // onFieldChange as ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.gardera.quizai.databinding.EnGradeSelectorFlowLayoutBinding) bindings[3]
            , (com.gardera.quizai.databinding.InGradeSelectorFlowLayoutBinding) bindings[2]
            );
        // Makes this binding the container of each child, so a child's rebind request is routed
        // through this binding.
        setContainedBinding(this.layoutEnGradeSelector);
        setContainedBinding(this.layoutInGradeSelector);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds all three variables, even while they are
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and is part of every mask test in executeBindings,
                // so all three blocks run. Both children are reset as well.
                mDirtyFlags = 0x20L;
        }
        layoutInGradeSelector.invalidateAll();
        layoutEnGradeSelector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutInGradeSelector.hasPendingBindings()) {
            return true;
        }
        if (layoutEnGradeSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for any id this layout does not
     * declare. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.gardera.quizai.views.dialog.GradeModel) variable);
        }
        else if (BR.isIndia == variableId) {
            setIsIndia((java.lang.Boolean) variable);
        }
        else if (BR.grades == variableId) {
            setGrades((java.util.ArrayList<com.gardera.quizai.views.dialog.Grade>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.gardera.quizai.views.dialog.GradeModel Model) {
        // Each setter stores its value and then sets its bit: 0x4 for model, 0x8 for isIndia, 0x10
        // for grades. Repeated calls before a rebind OR the same bit again, so only the latest
        // value is bound.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setIsIndia(@Nullable java.lang.Boolean IsIndia) {
        this.mIsIndia = IsIndia;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isIndia);
        super.requestRebind();
    }
    @Override
    public void setGrades(@Nullable java.util.ArrayList<com.gardera.quizai.views.dialog.Grade> Grades) {
        this.mGrades = Grades;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.grades);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutInGradeSelector.setLifecycleOwner(lifecycleOwner);
        layoutEnGradeSelector.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Field id 0 is layoutInGradeSelector and 1 is layoutEnGradeSelector; any other id is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutInGradeSelector((com.gardera.quizai.databinding.InGradeSelectorFlowLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLayoutEnGradeSelector((com.gardera.quizai.databinding.EnGradeSelectorFlowLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutInGradeSelector(com.gardera.quizai.databinding.InGradeSelectorFlowLayoutBinding LayoutInGradeSelector, int fieldId) {
        // Only a whole-binding change (BR._all) marks this binding dirty; any specific property
        // change of the child returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutEnGradeSelector(com.gardera.quizai.databinding.EnGradeSelectorFlowLayoutBinding LayoutEnGradeSelector, int fieldId) {
        if (fieldId == BR._all) {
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
        // Reading and zeroing the mask under the lock means a setter called during this pass sets
        // a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gardera.quizai.views.dialog.GradeModel model = mModel;
        java.lang.Boolean isIndia = mIsIndia;
        java.util.ArrayList<com.gardera.quizai.views.dialog.Grade> grades = mGrades;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsIndia = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxBoolean0 = false;

        // 0x28 is the isIndia bit plus full refresh, and safeUnbox turns a null isIndia into
        // false. Example: isIndia = true passes true for the en root and false for the in root and
        // the scroll view; null or false reverses this.
        if ((dirtyFlags & 0x28L) != 0) {

                // read ViewDataBinding.safeUnbox(isIndia)
                androidxDatabindingViewDataBindingSafeUnboxIsIndia = androidx.databinding.ViewDataBinding.safeUnbox(isIndia);
            // read !(ViewDataBinding.safeUnbox(isIndia))
            androidxDatabindingViewDataBindingSafeUnboxBoolean0 = !(androidxDatabindingViewDataBindingSafeUnboxIsIndia);
        }

        // Grades (0x30, with full refresh) and model (0x24) go to both selectors regardless of
        // isIndia.
        if ((dirtyFlags & 0x30L) != 0) {

            this.layoutEnGradeSelector.setGrades(grades);
            this.layoutInGradeSelector.setGrades(grades);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.layoutEnGradeSelector.setModel(model);
            this.layoutInGradeSelector.setModel(model);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            DataBindingAdaptersKt.setGone(this.layoutEnGradeSelector.getRoot(), androidxDatabindingViewDataBindingSafeUnboxIsIndia);
            DataBindingAdaptersKt.setGone(this.layoutInGradeSelector.getRoot(), androidxDatabindingViewDataBindingSafeUnboxBoolean0);
            DataBindingAdaptersKt.setGone(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxBoolean0);
        }
        // Children always run their pending work here, even when no local block ran, for example
        // after a child-only change set just 0x1.
        executeBindingsOn(layoutInGradeSelector);
        executeBindingsOn(layoutEnGradeSelector);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutInGradeSelector
        flag 1 (0x2L): layoutEnGradeSelector
        flag 2 (0x4L): model
        flag 3 (0x8L): isIndia
        flag 4 (0x10L): grades
        flag 5 (0x20L): null
    flag mapping end*/
}
