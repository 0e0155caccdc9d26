/*
 * Abstract data-binding base for the like entry of a chat-message menu. It exposes the entry's
 * icon, label and clickable container, and holds the popup handler and menu item that a concrete
 * subclass binds through setHandler and setItem. The static inflate and bind overloads all reach
 * the library's inflateInternal or bind with the same layout id. The overloads without a component
 * argument supply the default binding component.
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

import com.gardera.quizai.views.ChatMessageMenuItem;
import com.gardera.quizai.views.ChatMessageMenuPopup;

public abstract class ItemChatMessageMenuItemLikeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final AppCompatTextView menuItemText;

  @NonNull
  public final ConstraintLayout menuShare;

  /**
   * Written only by the subclass's setHandler and returned as-is by getHandler; it stays null
   * until a handler is bound.
   */
  protected ChatMessageMenuPopup mHandler;

  /**
   * Written only by the subclass's setItem and returned as-is by getItem; it stays null until an
   * item is bound.
   */
  protected ChatMessageMenuItem mItem;

  /**
   * Takes views that the subclass has already located; _localFieldCount tells the base how many
   * observable slots to reserve for change listeners.
   */
  public ItemChatMessageMenuItemLikeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView menuIcon, AppCompatTextView menuItemText,
      ConstraintLayout menuShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuIcon = menuIcon;
    this.menuItemText = menuItemText;
    this.menuShare = menuShare;
  }

  public abstract void setHandler(@Nullable ChatMessageMenuPopup handler);

  public abstract void setItem(@Nullable ChatMessageMenuItem item);

  @Nullable
  public ChatMessageMenuPopup getHandler() {
    return mHandler;
  }

  @Nullable
  public ChatMessageMenuItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemChatMessageMenuItemLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, so callers need
    // not fetch one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMessageMenuItemLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind overload here passes this same layout id; changing it in one place
    // only would make bind and inflate disagree about the layout's views.
    return ViewDataBinding.<ItemChatMessageMenuItemLikeBinding>inflateInternal(inflater, 2131558656, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageMenuItemLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the entry comes back detached and the
    // caller must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMessageMenuItemLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatMessageMenuItemLikeBinding>inflateInternal(inflater, 2131558656, null, false, component);
  }

  public static ItemChatMessageMenuItemLikeBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; it relies on that view having come from this same
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageMenuItemLikeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns a binding of this class for the layout id.
    return (ItemChatMessageMenuItemLikeBinding)bind(component, view, 2131558656);
  }
}
