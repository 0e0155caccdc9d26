/*
 * Declares the typed binding for a layout with no child view references, only protected slots for
 * a MineItem and an ItemActionHandler. A subclass implements the abstract setters. The static
 * inflate and bind overloads all hand one fixed layout id to ViewDataBinding, so the library
 * chooses the concrete class.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import syrania.ItemActionHandler;
import syrania.MineItem;

public abstract class ItemMineEmptyBinding extends ViewDataBinding {
  protected ItemActionHandler mHandler;

  protected MineItem mItem;

  /**
   * No child views are passed in, so the layout exposes nothing but its root to callers.
   */
  public ItemMineEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static ItemMineEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass null and forward to the deprecated variants, which
    // make the single library call.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ItemMineEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineEmptyBinding>inflateInternal(inflater, 2131558667, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemMineEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root with default layout
    // parameters.
    return ViewDataBinding.<ItemMineEmptyBinding>inflateInternal(inflater, 2131558667, null, false, component);
  }

  public static ItemMineEmptyBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemMineEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from this same layout id for the cast of the library's
    // result to succeed.
    return (ItemMineEmptyBinding)bind(component, view, 2131558667);
  }
}
