/*
 * Abstract data-binding base for the mark entry of a chat-message menu. It keeps the entry's icon,
 * label and clickable container alongside a popup handler and a mark menu item. A concrete
 * subclass supplies setHandler and setItem. Each static inflate and bind overload reaches the
 * library with one shared layout id, and the overloads without a component argument pass the
 * default one.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.views.ChatMessageMenuPopup;
import com.gardera.quizai.views.MarkMenuItem;

public abstract class ItemChatMessageMenuItemMarkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final AppCompatTextView menuItemText;

  @NonNull
  public final ConstraintLayout menuShare;

  /**
   * Filled by the subclass's setHandler and returned unchanged by getHandler; it is null until the
   * first handler is set.
   */
  protected ChatMessageMenuPopup mHandler;

  /**
   * Filled by the subclass's setItem and returned unchanged by getItem; it is null until the first
   * item is set.
   */
  protected MarkMenuItem mItem;

  /**
   * Stores views that the subclass has already resolved; _localFieldCount sizes the observable
   * slots that the base class tracks.
   */
  public ItemChatMessageMenuItemMarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView menuIcon, AppCompatTextView menuItemText,
      ConstraintLayout menuShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuIcon = menuIcon;
    this.menuItemText = menuItemText;
    this.menuShare = menuShare;
  }

  public abstract void setHandler(@Nullable ChatMessageMenuPopup handler);

  public abstract void setItem(@Nullable MarkMenuItem item);

  @Nullable
  public ChatMessageMenuPopup getHandler() {
    return mHandler;
  }

  @Nullable
  public MarkMenuItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemChatMessageMenuItemMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMessageMenuItemMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate and bind overloads in this class use this same layout id and must keep it in
    // step.
    return ViewDataBinding.<ItemChatMessageMenuItemMarkBinding>inflateInternal(inflater, 2131558657, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageMenuItemMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller receives a detached entry to place
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMessageMenuItemMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatMessageMenuItemMarkBinding>inflateInternal(inflater, 2131558657, null, false, component);
  }

  public static ItemChatMessageMenuItemMarkBinding bind(@NonNull View view) {
    // For views that already exist, this wraps them instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageMenuItemMarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout id.
    return (ItemChatMessageMenuItemMarkBinding)bind(component, view, 2131558657);
  }
}
