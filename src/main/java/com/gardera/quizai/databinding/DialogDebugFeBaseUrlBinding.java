package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.gardera.quizai.R;

import app.debug.nlog.FeBaseUrlItem;

/**
 * Base type for the dialog_debug_fe_base_url binding; DialogDebugFeBaseUrlBindingImpl does the binding work.
 */
public abstract class DialogDebugFeBaseUrlBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText dialogCustomDownloadText;

  @Bindable
  protected FeBaseUrlItem mData;

  protected DialogDebugFeBaseUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText dialogCustomDownloadText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCustomDownloadText = dialogCustomDownloadText;
  }

  public abstract void setData(@Nullable FeBaseUrlItem data);

  @Nullable
  public FeBaseUrlItem getData() {
    return mData;
  }

  @NonNull
  public static DialogDebugFeBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static DialogDebugFeBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDebugFeBaseUrlBinding>inflateInternal(inflater, R.layout.dialog_debug_fe_base_url, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDebugFeBaseUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static DialogDebugFeBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDebugFeBaseUrlBinding>inflateInternal(inflater, R.layout.dialog_debug_fe_base_url, null, false, component);
  }

  public static DialogDebugFeBaseUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static DialogDebugFeBaseUrlBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDebugFeBaseUrlBinding)bind(component, view, R.layout.dialog_debug_fe_base_url);
  }
}
