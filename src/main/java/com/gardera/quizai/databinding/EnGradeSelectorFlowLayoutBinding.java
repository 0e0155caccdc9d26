/*
 * Declares the binding type for the en_grade_selector_flow_layout layout, exposing its
 * FlowLayoutView and two variables: a list of Grade and a GradeModel. The setters are abstract,
 * while the getters read protected fields that the concrete subclass writes. The static inflate
 * and bind overloads that take no component pass DataBindingUtil's default component to the
 * Object-typed overloads. Those call ViewDataBinding.inflateInternal or bind with this layout's
 * ID, and the data-binding runtime then builds the concrete binding for that layout.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;
import com.gardera.quizai.views.dialog.Grade;
import com.gardera.quizai.views.dialog.GradeModel;
import com.gardera.quizai.views.flowlayout.FlowLayoutView;

import java.util.ArrayList;

public abstract class EnGradeSelectorFlowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayoutView gradeFlowLayout;

  /**
   * Written only by the subclass's setGrades. getGrades returns this same reference, so callers
   * share the list rather than a copy.
   */
  protected ArrayList<Grade> mGrades;

  protected GradeModel mModel;

  /**
   * _localFieldCount is how many observable fields the subclass can register for change tracking;
   * it is passed straight to ViewDataBinding.
   */
  public EnGradeSelectorFlowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayoutView gradeFlowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradeFlowLayout = gradeFlowLayout;
  }

  public abstract void setGrades(@Nullable ArrayList<Grade> grades);

  @Nullable
  public ArrayList<Grade> getGrades() {
    return mGrades;
  }

  public abstract void setModel(@Nullable GradeModel model);

  @Nullable
  public GradeModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; root may be null only when
   * attachToRoot is false.
   */
  @NonNull
  public static EnGradeSelectorFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EnGradeSelectorFlowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from this layout. The cast in the overload below relies on the runtime
   * returning a binding of this type for the layout ID.
   */
  public static EnGradeSelectorFlowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static EnGradeSelectorFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EnGradeSelectorFlowLayoutBinding>inflateInternal(inflater, R.layout.en_grade_selector_flow_layout, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static EnGradeSelectorFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EnGradeSelectorFlowLayoutBinding>inflateInternal(inflater, R.layout.en_grade_selector_flow_layout, null, false, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static EnGradeSelectorFlowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (EnGradeSelectorFlowLayoutBinding)bind(component, view, R.layout.en_grade_selector_flow_layout);
  }
}
