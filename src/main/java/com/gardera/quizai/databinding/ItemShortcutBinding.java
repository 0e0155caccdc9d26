/*
 * Abstract data-binding base for the item_shortcut row: it exposes the icon ImageView and the name
 * TextView and holds the bound ShortcutRvItem. Its inflate and bind overloads resolve the layout
 * through R.layout.item_shortcut and ViewDataBinding, and the overloads without a component fetch
 * DataBindingUtil's default one and delegate. A subclass supplies setItem and keeps mItem current
 * for getItem.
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

import com.gardera.quizai.R;

import app.chat.ShortcutRvItem;

public abstract class ItemShortcutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shortcutIcon;

  @NonNull
  public final TextView shortcutName;

  /**
   * The bound item. It stays null until setItem runs, and it is read through getItem.
   */
  protected ShortcutRvItem mItem;

  public ItemShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shortcutIcon, TextView shortcutName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shortcutIcon = shortcutIcon;
    this.shortcutName = shortcutName;
  }

  public abstract void setItem(@Nullable ShortcutRvItem item);

  @Nullable
  public ShortcutRvItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShortcutBinding>inflateInternal(inflater, R.layout.item_shortcut, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached, so the caller adds the root view itself.
    return ViewDataBinding.<ItemShortcutBinding>inflateInternal(inflater, R.layout.item_shortcut, null, false, component);
  }

  public static ItemShortcutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShortcutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_shortcut.
    return (ItemShortcutBinding)bind(component, view, R.layout.item_shortcut);
  }
}
