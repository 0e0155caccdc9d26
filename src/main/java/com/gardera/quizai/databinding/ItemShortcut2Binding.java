/*
 * Abstract data-binding base for a shortcut row that exposes five views as fields: two corner
 * emoji images, the LinearLayout shortcut container, the icon and the name text. It holds the
 * bound ShortcutRvItem. Its static inflate and bind overloads all pass one numeric layout resource
 * id to ViewDataBinding, and the shorter overloads add DataBindingUtil's default component and
 * defer to the longer ones. The concrete subclass passes the views to the constructor and
 * implements setItem.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.chat.ShortcutRvItem;

public abstract class ItemShortcut2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivResPosEmojiTopLeft;

  @NonNull
  public final ImageView ivResPosEmojiTopRight;

  @NonNull
  public final LinearLayout llItemShortcut;

  @NonNull
  public final ImageView shortcutIcon;

  @NonNull
  public final TextView shortcutName;

  /**
   * Last item given to setItem. It has no nullness annotation here, but getItem reports it as
   * nullable, and it stays null until a row is bound.
   */
  protected ShortcutRvItem mItem;

  public ItemShortcut2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivResPosEmojiTopLeft, ImageView ivResPosEmojiTopRight, LinearLayout llItemShortcut,
      ImageView shortcutIcon, TextView shortcutName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivResPosEmojiTopLeft = ivResPosEmojiTopLeft;
    this.ivResPosEmojiTopRight = ivResPosEmojiTopRight;
    this.llItemShortcut = llItemShortcut;
    this.shortcutIcon = shortcutIcon;
    this.shortcutName = shortcutName;
  }

  public abstract void setItem(@Nullable ShortcutRvItem item);

  @Nullable
  public ShortcutRvItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemShortcut2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShortcut2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShortcut2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same literal layout id appears in all three factory bodies, so a change to the layout
    // reference must be made in every one of them.
    return ViewDataBinding.<ItemShortcut2Binding>inflateInternal(inflater, 2131558671, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemShortcut2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached: it has no parent and attachToRoot is false.
    return ViewDataBinding.<ItemShortcut2Binding>inflateInternal(inflater, 2131558671, null, false, component);
  }

  public static ItemShortcut2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShortcut2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShortcut2Binding)bind(component, view, 2131558671);
  }
}
