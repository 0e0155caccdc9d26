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

import app.debug.nlog.RealtimeNlogSwitchItem;

/**
 * Base type for the dialog_debug_realtime_nlog binding; DialogDebugRealtimeNlogBindingImpl does the binding work.
 */
public abstract class DialogDebugRealtimeNlogBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText dialogCustomDownloadText;

  @NonNull
  public final TextInputEditText dialogCustomDownloadText2;

  @Bindable
  protected RealtimeNlogSwitchItem mData;

  protected DialogDebugRealtimeNlogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText dialogCustomDownloadText,
      TextInputEditText dialogCustomDownloadText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCustomDownloadText = dialogCustomDownloadText;
    this.dialogCustomDownloadText2 = dialogCustomDownloadText2;
  }

  public abstract void setData(@Nullable RealtimeNlogSwitchItem data);

  @Nullable
  public RealtimeNlogSwitchItem getData() {
    return mData;
  }

  @NonNull
  public static DialogDebugRealtimeNlogBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DialogDebugRealtimeNlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDebugRealtimeNlogBinding>inflateInternal(inflater, R.layout.dialog_debug_realtime_nlog, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDebugRealtimeNlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static DialogDebugRealtimeNlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDebugRealtimeNlogBinding>inflateInternal(inflater, R.layout.dialog_debug_realtime_nlog, null, false, component);
  }

  public static DialogDebugRealtimeNlogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static DialogDebugRealtimeNlogBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDebugRealtimeNlogBinding)bind(component, view, R.layout.dialog_debug_realtime_nlog);
  }
}
