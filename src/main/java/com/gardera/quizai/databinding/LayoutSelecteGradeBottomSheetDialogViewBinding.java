/*
 * Defines the data-binding contract for the grade-selection bottom sheet. It exposes the close
 * icon, the title and two nested selector bindings as fields. It also holds three bound variables
 * (grades, isIndia, model) whose setters are abstract, so a concrete subclass stores each value
 * and schedules a rebind. Static inflate and bind factories create or attach the binding for the
 * layout resource, and fall back to the default binding component when none is passed.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;
import com.gardera.quizai.views.dialog.Grade;
import com.gardera.quizai.views.dialog.GradeModel;

import java.util.ArrayList;

public abstract class LayoutSelecteGradeBottomSheetDialogViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gradeClose;

  @NonNull
  public final TextView gradeTitle;

  @NonNull
  public final EnGradeSelectorFlowLayoutBinding layoutEnGradeSelector;

  @NonNull
  public final InGradeSelectorFlowLayoutBinding layoutInGradeSelector;

  /**
   * Last values handed to the abstract setters. Each getter below returns one of them as is, so it
   * is null until the matching setter has run.
   */
  protected ArrayList<Grade> mGrades;

  protected Boolean mIsIndia;

  protected GradeModel mModel;

  /**
   * The child views and nested bindings arrive already resolved from the inflated layout, so
   * construction only stores them in the final fields.
   */
  public LayoutSelecteGradeBottomSheetDialogViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView gradeClose, TextView gradeTitle,
      EnGradeSelectorFlowLayoutBinding layoutEnGradeSelector,
      InGradeSelectorFlowLayoutBinding layoutInGradeSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradeClose = gradeClose;
    this.gradeTitle = gradeTitle;
    this.layoutEnGradeSelector = layoutEnGradeSelector;
    this.layoutInGradeSelector = layoutInGradeSelector;
  }

  public abstract void setModel(@Nullable GradeModel model);

  @Nullable
  public GradeModel getModel() {
    return mModel;
  }

  public abstract void setIsIndia(@Nullable Boolean isIndia);

  @Nullable
  public Boolean getIsIndia() {
    return mIsIndia;
  }

  public abstract void setGrades(@Nullable ArrayList<Grade> grades);

  @Nullable
  public ArrayList<Grade> getGrades() {
    return mGrades;
  }

  /**
   * Inflates a detached tree, with no parent and no attaching, using the default binding
   * component.
   */
  @NonNull
  public static LayoutSelecteGradeBottomSheetDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSelecteGradeBottomSheetDialogViewBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (LayoutSelecteGradeBottomSheetDialogViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_selecte_grade_bottom_sheet_dialog_view, null, false, component);
  }

  /**
   * A root with attachToRoot false only supplies layout parameters, while true also adds the
   * inflated view to that root.
   */
  @NonNull
  public static LayoutSelecteGradeBottomSheetDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSelecteGradeBottomSheetDialogViewBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
    boolean attachToRoot, @Nullable Object component) {
    return (LayoutSelecteGradeBottomSheetDialogViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_selecte_grade_bottom_sheet_dialog_view, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static LayoutSelecteGradeBottomSheetDialogViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelecteGradeBottomSheetDialogViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutSelecteGradeBottomSheetDialogViewBinding)bind(component, view, R.layout.layout_selecte_grade_bottom_sheet_dialog_view);
  }
}
