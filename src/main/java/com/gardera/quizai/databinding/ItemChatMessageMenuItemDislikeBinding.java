/*
 * Exposes the icon, text and container views of the item_chat_message_menu_item_dislike layout
 * with its item and handler variables; every inflate and bind overload passes that layout id. The
 * item is typed as LayoutSpec, and the subclass draws the icon from the handler's message rather
 * than from the item. The subclass supplies the setters, and the getters return the fields it
 * stores.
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
import com.gardera.quizai.views.ChatMessageMenuPopup;
import com.gardera.quizai.views.LayoutSpec;

public abstract class ItemChatMessageMenuItemDislikeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final AppCompatTextView menuItemText;

  @NonNull
  public final ConstraintLayout menuShare;

  /**
   * The subclass uses it only for clicks, where it is cast to BaseChatItem, so an item of another
   * type makes a click throw ClassCastException.
   */
  @Bindable
  protected LayoutSpec mItem;

  /**
   * Drives the icon: the praise value of its message selects the drawable.
   */
  @Bindable
  protected ChatMessageMenuPopup mHandler;

  /**
   * The subclass locates the text view by id rather than by tag and passes it here with the other
   * two views.
   */
  public ItemChatMessageMenuItemDislikeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView menuIcon, AppCompatTextView menuItemText,
      ConstraintLayout menuShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuIcon = menuIcon;
    this.menuItemText = menuItemText;
    this.menuShare = menuShare;
  }

  public abstract void setItem(@Nullable LayoutSpec item);

  @Nullable
  public LayoutSpec getItem() {
    return mItem;
  }

  public abstract void setHandler(@Nullable ChatMessageMenuPopup handler);

  @Nullable
  public ChatMessageMenuPopup getHandler() {
    return mHandler;
  }

  @NonNull
  public static ItemChatMessageMenuItemDislikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; attachToRoot true adds the new tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMessageMenuItemDislikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatMessageMenuItemDislikeBinding>inflateInternal(inflater, R.layout.item_chat_message_menu_item_dislike, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageMenuItemDislikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMessageMenuItemDislikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemChatMessageMenuItemDislikeBinding>inflateInternal(inflater, R.layout.item_chat_message_menu_item_dislike, null, false, component);
  }

  public static ItemChatMessageMenuItemDislikeBinding bind(@NonNull View view) {
    // For a tree already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageMenuItemDislikeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from item_chat_message_menu_item_dislike.
    return (ItemChatMessageMenuItemDislikeBinding)bind(component, view, R.layout.item_chat_message_menu_item_dislike);
  }
}
