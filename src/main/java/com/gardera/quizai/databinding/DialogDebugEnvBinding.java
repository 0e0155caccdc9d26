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

import app.debug.nlog.ServerEnvItem;

/**
 * Base type for the dialog_debug_env binding; DialogDebugEnvBindingImpl does the binding work.
 */
public abstract class DialogDebugEnvBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText dialogCustomDownloadText;

  @Bindable
  protected ServerEnvItem mData;

  protected DialogDebugEnvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText dialogCustomDownloadText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCustomDownloadText = dialogCustomDownloadText;
  }

  public abstract void setData(@Nullable ServerEnvItem data);

  @Nullable
  public ServerEnvItem getData() {
    return mData;
  }

  @NonNull
  public static DialogDebugEnvBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DialogDebugEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDebugEnvBinding>inflateInternal(inflater, R.layout.dialog_debug_env, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDebugEnvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static DialogDebugEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDebugEnvBinding>inflateInternal(inflater, R.layout.dialog_debug_env, null, false, component);
  }

  public static DialogDebugEnvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static DialogDebugEnvBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDebugEnvBinding)bind(component, view, R.layout.dialog_debug_env);
  }
}
