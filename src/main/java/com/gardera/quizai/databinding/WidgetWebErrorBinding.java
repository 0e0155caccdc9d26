/*
 * Binds the two views of the web error widget layout, the back icon and the refresh text, and
 * gives static ways to create that binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, each with the
 * same layout resource id, so that id must change in all three places together. Overloads without
 * a component argument look up DataBindingUtil.getDefaultComponent() and pass it on to the
 * deprecated ones.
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

public abstract class WidgetWebErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWebErrorBack;

  @NonNull
  public final TextView networkRefreshBtn;

  /**
   * Receives views already found in the inflated tree, so both fields are set before any caller
   * can see the binding.
   */
  public WidgetWebErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivWebErrorBack, TextView networkRefreshBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWebErrorBack = ivWebErrorBack;
    this.networkRefreshBtn = networkRefreshBtn;
  }

  @NonNull
  public static WidgetWebErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Only supplies the default component. The deprecated overload does the actual inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetWebErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dummy) {
    return ViewDataBinding.<WidgetWebErrorBinding>inflateInternal(inflater, 2131558874, null, false, dummy);
  }

  @NonNull
  public static WidgetWebErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot on unchanged; with attachToRoot true the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetWebErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dummy) {
    return ViewDataBinding.<WidgetWebErrorBinding>inflateInternal(inflater, 2131558874, root, attachToRoot, dummy);
  }

  public static WidgetWebErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetWebErrorBinding bind(@NonNull View view, @Nullable Object dummy) {
    return (WidgetWebErrorBinding)bind(dummy, view, 2131558874);
  }
}
