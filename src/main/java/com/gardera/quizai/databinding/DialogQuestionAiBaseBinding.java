/*
 * Declares the abstract data-binding base for the dialog_question_ai_base layout: it keeps final
 * references to thirteen views and one bindable QuestionAiBaseDialog.Data value, and leaves
 * setData to a subclass. Every static inflate and bind overload ends in ViewDataBinding, either
 * inflateInternal or the inherited bind, with R.layout.dialog_question_ai_base as the layout id.
 * The forms without a component argument fill in DataBindingUtil.getDefaultComponent() and call
 * the deprecated forms that take the component as Object. Callers therefore get a binding typed as
 * this base class without naming the concrete subclass.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.google.android.material.button.MaterialButton;
import com.gardera.quizai.R;
import com.gardera.quizai.views.dialog.QuestionAiBaseDialog;

/**
 * Base type for the dialog_question_ai_base binding; DialogQuestionAiBaseBindingImpl does the binding work.
 */
public abstract class DialogQuestionAiBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dialogButtonCenter;

  @NonNull
  public final FrameLayout dialogBaseContainer;

  @NonNull
  public final Guideline dialogIconEndBorder;

  @NonNull
  public final ImageView dialogBaseIcon;

  @NonNull
  public final TextView dialogBaseMessage;

  @NonNull
  public final LinearLayoutCompat dialogIconStartBorder;

  /**
   * Typed as a Guideline, so it only positions constrained views and shows no text; the TextView
   * fields are dialogBaseMessage and dialogBaseTitle.
   */
  @NonNull
  public final Guideline dialogTitle;

  @NonNull
  public final TextView dialogBaseTitle;

  /**
   * Each button has a horizontal field and a Vertical field; this class does not choose which one
   * is shown, so code that sets text or listeners has to handle both.
   */
  @NonNull
  public final MaterialButton dialogNegativeButton;

  @NonNull
  public final MaterialButton dialogNegativeButtonVertical;

  @NonNull
  public final MaterialButton dialogPositiveButton;

  @NonNull
  public final MaterialButton dialogPositiveButtonVertical;

  @NonNull
  public final Space space;

  @Bindable
  protected QuestionAiBaseDialog.Data mData;

  /**
   * Each view argument is stored in the final field of the same name, so the order of arguments at
   * the call site must match this parameter list exactly.
   */
  protected DialogQuestionAiBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dialogButtonCenter,
      FrameLayout dialogBaseContainer,
      Guideline dialogIconEndBorder,
      ImageView dialogBaseIcon,
      TextView dialogBaseMessage,
      LinearLayoutCompat dialogIconStartBorder,
      Guideline dialogTitle,
      TextView dialogBaseTitle,
      MaterialButton dialogNegativeButton,
      MaterialButton dialogNegativeButtonVertical,
      MaterialButton dialogPositiveButton,
      MaterialButton dialogPositiveButtonVertical,
      Space space) {
    // Java requires the super call to come first; ViewDataBinding receives the component, the root
    // view and the count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogButtonCenter = dialogButtonCenter;
    this.dialogBaseContainer = dialogBaseContainer;
    this.dialogIconEndBorder = dialogIconEndBorder;
    this.dialogBaseIcon = dialogBaseIcon;
    this.dialogBaseMessage = dialogBaseMessage;
    this.dialogIconStartBorder = dialogIconStartBorder;
    this.dialogTitle = dialogTitle;
    this.dialogBaseTitle = dialogBaseTitle;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogNegativeButtonVertical = dialogNegativeButtonVertical;
    this.dialogPositiveButton = dialogPositiveButton;
    this.dialogPositiveButtonVertical = dialogPositiveButtonVertical;
    this.space = space;
  }

  /**
   * Abstract, so the concrete binding decides how the new value reaches the views and when mData
   * is updated.
   */
  public abstract void setData(@Nullable QuestionAiBaseDialog.Data data);

  @Nullable
  public QuestionAiBaseDialog.Data getData() {
    // Returns the field without copying it; callers see null when no data has been stored yet.
    return mData;
  }

  @NonNull
  public static DialogQuestionAiBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static DialogQuestionAiBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument to inflateInternal gives the result its type. root and
    // attachToRoot decide whether the inflated view is added to root.
    return ViewDataBinding.<DialogQuestionAiBaseBinding>inflateInternal(inflater, R.layout.dialog_question_ai_base, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQuestionAiBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent argument, so the result is never attached; the caller must add
    // binding.getRoot() to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static DialogQuestionAiBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned view has no parent.
    return ViewDataBinding.<DialogQuestionAiBaseBinding>inflateInternal(inflater, R.layout.dialog_question_ai_base, null, false, component);
  }

  public static DialogQuestionAiBaseBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static DialogQuestionAiBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type depends on the view having been inflated from dialog_question_ai_base,
    // since that layout id is the one passed to bind.
    return (DialogQuestionAiBaseBinding)bind(component, view, R.layout.dialog_question_ai_base);
  }
}
