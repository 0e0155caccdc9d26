/*
 * Exposes the icon, text and container views of the item_chat_message_menu_item layout together
 * with its item and handler variables; every inflate and bind overload passes that layout id. A
 * subclass implements setItem and setHandler and decides how each one schedules a rebind, and the
 * getters return the fields it stores. In the subclass the item supplies what the row shows, and
 * the handler is passed to the item when the container is clicked.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;
import com.gardera.quizai.views.BaseChatItem;
import com.gardera.quizai.views.ChatMessageMenuPopup;

public abstract class ItemChatMessageMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final AppCompatTextView menuItemText;

  @NonNull
  public final ConstraintLayout menuShare;

  /**
   * In the subclass a null item leaves the icon hidden and the text null, and clicks are ignored.
   */
  @Bindable
  protected BaseChatItem mItem;

  /**
   * Never rendered; the subclass only hands it to the item's click handling.
   */
  @Bindable
  protected ChatMessageMenuPopup mHandler;

  /**
   * The subclass passes 1 as _localFieldCount because it observes the item.
   */
  public ItemChatMessageMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView menuIcon, AppCompatTextView menuItemText,
      ConstraintLayout menuShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuIcon = menuIcon;
    this.menuItemText = menuItemText;
    this.menuShare = menuShare;
  }

  public abstract void setItem(@Nullable BaseChatItem item);

  @Nullable
  public BaseChatItem getItem() {
    return mItem;
  }

  public abstract void setHandler(@Nullable ChatMessageMenuPopup handler);

  @Nullable
  public ChatMessageMenuPopup getHandler() {
    return mHandler;
  }

  @NonNull
  public static ItemChatMessageMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; attachToRoot true adds the new tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMessageMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatMessageMenuItemBinding>inflateInternal(inflater, R.layout.item_chat_message_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMessageMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemChatMessageMenuItemBinding>inflateInternal(inflater, R.layout.item_chat_message_menu_item, null, false, component);
  }

  public static ItemChatMessageMenuItemBinding bind(@NonNull View view) {
    // For a tree already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageMenuItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from item_chat_message_menu_item.
    return (ItemChatMessageMenuItemBinding)bind(component, view, R.layout.item_chat_message_menu_item);
  }
}
