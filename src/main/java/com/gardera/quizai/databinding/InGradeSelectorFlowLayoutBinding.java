/*
 * Exposes the views and bindable variables of the in_grade_selector_flow_layout layout: four grade
 * title TextViews, four FlowLayoutView containers, a GradeModel and a list of Grade objects.
 * Callers get an instance through an inflate overload, which builds a new view tree, or through
 * bind, which wraps a view tree that already exists; every route passes the same layout id. The
 * setters are left to a subclass, which decides whether a change schedules a rebind, and the
 * getters return the protected fields that subclass writes.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;
import com.gardera.quizai.views.dialog.Grade;
import com.gardera.quizai.views.dialog.GradeModel;
import com.gardera.quizai.views.flowlayout.FlowLayoutView;

import java.util.ArrayList;

public abstract class InGradeSelectorFlowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView gradeTitle1;

  @NonNull
  public final TextView gradeTitle2;

  @NonNull
  public final TextView gradeTitle3;

  @NonNull
  public final TextView gradeTitle4;

  @NonNull
  public final FlowLayoutView subGradeFlowLayout1;

  @NonNull
  public final FlowLayoutView subGradeFlowLayout2;

  @NonNull
  public final FlowLayoutView subGradeFlowLayout3;

  @NonNull
  public final FlowLayoutView subGradeFlowLayout4;

  /**
   * Written only by the subclass setter; getModel returns the last value set, which may be null.
   */
  @Bindable
  protected GradeModel mModel;

  /**
   * The subclass renders this list by position, from element 0 on gradeTitle1 through element 3 on
   * gradeTitle4, so any elements past index 3 are not shown.
   */
  @Bindable
  protected ArrayList<Grade> mGrades;

  /**
   * The subclass supplies the views from its mapped bindings array and passes the number of
   * variables it observes as _localFieldCount.
   */
  public InGradeSelectorFlowLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView gradeTitle1, TextView gradeTitle2, TextView gradeTitle3,
      TextView gradeTitle4, FlowLayoutView subGradeFlowLayout1, FlowLayoutView subGradeFlowLayout2,
      FlowLayoutView subGradeFlowLayout3, FlowLayoutView subGradeFlowLayout4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradeTitle1 = gradeTitle1;
    this.gradeTitle2 = gradeTitle2;
    this.gradeTitle3 = gradeTitle3;
    this.gradeTitle4 = gradeTitle4;
    this.subGradeFlowLayout1 = subGradeFlowLayout1;
    this.subGradeFlowLayout2 = subGradeFlowLayout2;
    this.subGradeFlowLayout3 = subGradeFlowLayout3;
    this.subGradeFlowLayout4 = subGradeFlowLayout4;
  }

  public abstract void setModel(@Nullable GradeModel model);

  @Nullable
  public GradeModel getModel() {
    return mModel;
  }

  /**
   * In the subclass each call marks the grades dirty, so passing the same list again still
   * rewrites the four titles on the next pass.
   */
  public abstract void setGrades(@Nullable ArrayList<Grade> grades);

  @Nullable
  public ArrayList<Grade> getGrades() {
    return mGrades;
  }

  @NonNull
  public static InGradeSelectorFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true the inflated tree is added to
    // root, and with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InGradeSelectorFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that takes an explicit binding component; the other inflate overloads
    // delegate to it or to its sibling.
    return ViewDataBinding.<InGradeSelectorFlowLayoutBinding>inflateInternal(inflater, R.layout.in_grade_selector_flow_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InGradeSelectorFlowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree gets no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InGradeSelectorFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InGradeSelectorFlowLayoutBinding>inflateInternal(inflater, R.layout.in_grade_selector_flow_layout, null, false, component);
  }

  public static InGradeSelectorFlowLayoutBinding bind(@NonNull View view) {
    // Wraps a tree that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InGradeSelectorFlowLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from in_grade_selector_flow_layout, whose id
    // is passed so that layout's binding is the one created.
    return (InGradeSelectorFlowLayoutBinding)bind(component, view, R.layout.in_grade_selector_flow_layout);
  }
}
