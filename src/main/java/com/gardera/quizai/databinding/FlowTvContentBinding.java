/*
 * Declares the binding type for the flow_tv_content layout: one TextView, flowTv, plus a Grade
 * variable and a GradeModel variable. The setters are abstract, while the getters return protected
 * fields that the concrete subclass writes. Each inflate and bind overload without a component
 * adds DataBindingUtil's default component and forwards to the Object-typed overloads. Those pass
 * flow_tv_content's ID to ViewDataBinding.inflateInternal or bind.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;
import com.gardera.quizai.views.dialog.Grade;
import com.gardera.quizai.views.dialog.GradeModel;

public abstract class FlowTvContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView flowTv;

  /**
   * Holds a Grade, where the otherwise matching sub-tag binding holds a SubGrade; only the
   * subclass's setGrade writes it.
   */
  protected Grade mGrade;

  protected GradeModel mModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its table of watched
   * observables from it.
   */
  public FlowTvContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView flowTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowTv = flowTv;
  }

  public abstract void setGrade(@Nullable Grade grade);

  @Nullable
  public Grade getGrade() {
    return mGrade;
  }

  public abstract void setModel(@Nullable GradeModel model);

  @Nullable
  public GradeModel getModel() {
    return mModel;
  }

  /**
   * attachToRoot true adds the inflated view to root, so root must then be non-null.
   */
  @NonNull
  public static FlowTvContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowTvContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast in the Object-typed overload assumes view was inflated from flow_tv_content.
   */
  public static FlowTvContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FlowTvContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowTvContentBinding>inflateInternal(inflater, R.layout.flow_tv_content, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FlowTvContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlowTvContentBinding>inflateInternal(inflater, R.layout.flow_tv_content, null, false, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FlowTvContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FlowTvContentBinding)bind(component, view, R.layout.flow_tv_content);
  }
}
