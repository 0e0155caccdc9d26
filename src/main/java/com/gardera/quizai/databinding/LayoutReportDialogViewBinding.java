/*
 * Declares the report dialog layout's close icon, list and title as typed fields of a data binding
 * object. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's
 * resource id. Every bind overload ends in ViewDataBinding.bind, and overloads without a component
 * pass null. A subclass such as LayoutReportDialogViewBindingImpl finds the views and passes them
 * into the constructor.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardera.quizai.R;

public abstract class LayoutReportDialogViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView dialogList;

  @NonNull
  public final TextView dialogTitle;

  /**
   * _localFieldCount goes to the parent for its observed-field slots. The views must arrive in the
   * order closeIv, dialogList, dialogTitle.
   */
  public LayoutReportDialogViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, RecyclerView dialogList, TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.dialogList = dialogList;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static LayoutReportDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static LayoutReportDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutReportDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutReportDialogViewBinding>inflateInternal(inflater, R.layout.layout_report_dialog_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutReportDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the result is
    // detached.
    return ViewDataBinding.<LayoutReportDialogViewBinding>inflateInternal(inflater, R.layout.layout_report_dialog_view, null, false, component);
  }

  public static LayoutReportDialogViewBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static LayoutReportDialogViewBinding bind(@NonNull View view, @Nullable Object component) {
    // bind uses the layout id to choose the binding class, and the cast assumes view was inflated
    // from this layout.
    return (LayoutReportDialogViewBinding)bind(component, view, R.layout.layout_report_dialog_view);
  }
}
