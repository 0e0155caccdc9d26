/*
 * Abstract data-binding base for a debug list row that exposes a single switch view. It also
 * carries an item handler and a debug item, whose setters are left to a subclass and whose getters
 * return the stored fields. The inflate and bind overloads all go through the library with one
 * layout id, and the overloads without a component argument use the default component.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.debug.nlog.BaseDebugItem;
import app.debug.nlog.ItemHandler;

public abstract class ItemDebugBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial selectorIndicator;

  /**
   * Assigned only through a subclass's setHandler; getHandler returns it without checks and it may
   * be null.
   */
  protected ItemHandler mHandler;

  /**
   * Assigned only through a subclass's setItem; getItem returns it as-is and it may be null.
   */
  protected BaseDebugItem mItem;

  public ItemDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial selectorIndicator) {
    // _localFieldCount sets how many observable slots the base class keeps for change listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.selectorIndicator = selectorIndicator;
  }

  public abstract void setHandler(@Nullable ItemHandler handler);

  public abstract void setItem(@Nullable BaseDebugItem item);

  @Nullable
  public ItemHandler getHandler() {
    return mHandler;
  }

  @Nullable
  public BaseDebugItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Each overload in this class uses this same layout id; changing it in only some of them would
    // bind the wrong layout.
    return ViewDataBinding.<ItemDebugBinding>inflateInternal(inflater, 2131558659, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must attach the row.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDebugBinding>inflateInternal(inflater, 2131558659, null, false, component);
  }

  public static ItemDebugBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this class's layout id.
    return (ItemDebugBinding)bind(component, view, 2131558659);
  }
}
