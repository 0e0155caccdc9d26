/*
 * Defines the data-binding contract for the message-entry bar. It exposes the containing layout,
 * the text input and the send and stop icons as fields. It also offers inflate and bind factories
 * that build or attach the binding for the layout resource. It declares no bound variables, so
 * callers work with the views directly.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;

public abstract class LayoutSendEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chatSendLayout;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final EditText sendMessageInput;

  @NonNull
  public final ImageView stopButton;

  /**
   * The views arrive already resolved from the layout, so construction only stores them in the
   * final fields.
   */
  public LayoutSendEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chatSendLayout, ImageView sendButton, EditText sendMessageInput,
      ImageView stopButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatSendLayout = chatSendLayout;
    this.sendButton = sendButton;
    this.sendMessageInput = sendMessageInput;
    this.stopButton = stopButton;
  }

  /**
   * Inflates without a parent and without attaching, using the default binding component.
   */
  @NonNull
  public static LayoutSendEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSendEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutSendEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_send_edit, null, false, component);
  }

  /**
   * A root with attachToRoot false only lends layout parameters, while true also adds the view to
   * that root.
   */
  @NonNull
  public static LayoutSendEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSendEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutSendEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_send_edit, root, attachToRoot, component);
  }

  /**
   * Binds an existing view inflated from this layout instead of creating a new tree.
   */
  public static LayoutSendEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSendEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSendEditBinding)bind(component, view, R.layout.layout_send_edit);
  }
}
