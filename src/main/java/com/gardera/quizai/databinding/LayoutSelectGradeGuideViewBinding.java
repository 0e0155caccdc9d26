/*
 * Declares the grade guide layout's title, content text and grade list as typed fields of a data
 * binding object. All inflate overloads end in ViewDataBinding.inflateInternal with this layout's
 * id, and all bind overloads end in ViewDataBinding.bind. Forms without a component pass null.
 * LayoutSelectGradeGuideViewBindingImpl supplies the views to the constructor.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardera.quizai.R;

public abstract class LayoutSelectGradeGuideViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RecyclerView gradeList;

  @NonNull
  public final TextView titleTv;

  /**
   * Views must be passed in the order contentTv, gradeList, titleTv. _localFieldCount goes to the
   * parent for its observed-field slots.
   */
  public LayoutSelectGradeGuideViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentTv, RecyclerView gradeList, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.gradeList = gradeList;
    this.titleTv = titleTv;
  }

  @NonNull
  public static LayoutSelectGradeGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static LayoutSelectGradeGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument form with no component, so the view has no parent and is not
    // attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutSelectGradeGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectGradeGuideViewBinding>inflateInternal(inflater, R.layout.layout_select_grade_guide_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSelectGradeGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectGradeGuideViewBinding>inflateInternal(inflater, R.layout.layout_select_grade_guide_view, null, false, component);
  }

  public static LayoutSelectGradeGuideViewBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static LayoutSelectGradeGuideViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from layout_select_grade_guide_view, since bind uses that
    // id to pick the binding.
    return (LayoutSelectGradeGuideViewBinding)bind(component, view, R.layout.layout_select_grade_guide_view);
  }
}
