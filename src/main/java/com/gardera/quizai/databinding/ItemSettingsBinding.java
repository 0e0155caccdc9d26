/*
 * Declares the typed binding for a settings row layout. It exposes the arrow, icon and red-dot
 * views and protected slots for a MineItem and an ItemActionHandler, and leaves the setter
 * behaviour to a subclass. Every static inflate and bind overload passes one fixed layout id to
 * ViewDataBinding, so the library supplies the concrete class.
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

import syrania.ItemActionHandler;
import syrania.MineItem;

public abstract class ItemSettingsBinding extends ViewDataBinding {
  protected ItemActionHandler mHandler;

  protected MineItem mItem;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView redDotTips;

  /**
   * The subclass locates and casts the three views before calling this. _localFieldCount is the
   * number of observable fields it may register.
   */
  public ItemSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, ImageView icon, TextView redDotTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.icon = icon;
    this.redDotTips = redDotTips;
  }

  public abstract void setHandler(@Nullable ItemActionHandler handler);

  @Nullable
  public ItemActionHandler getHandler() {
    return mHandler;
  }

  public abstract void setItem(@Nullable MineItem item);

  @Nullable
  public MineItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component-free overloads pass null and delegate, so only the deprecated variants call
    // into the library.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsBinding>inflateInternal(inflater, 2131558668, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row with default layout parameters.
    return ViewDataBinding.<ItemSettingsBinding>inflateInternal(inflater, 2131558668, null, false, component);
  }

  public static ItemSettingsBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this same layout id, or the cast of the library's result can fail.
    return (ItemSettingsBinding)bind(component, view, 2131558668);
  }
}
