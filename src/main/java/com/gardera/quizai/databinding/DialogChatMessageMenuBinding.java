/*
 * Declares the data binding for the chat message menu dialog: a RecyclerView field plus a handler
 * variable of type ChatMessageMenuPopup. A concrete subclass implements setHandler. Every static
 * factory passes the dialog_chat_message_menu layout id to ViewDataBinding, either inflating that
 * layout or binding an existing view, with an optional binding component that the plain overloads
 * set to null.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardera.quizai.R;
import com.gardera.quizai.views.ChatMessageMenuPopup;

public abstract class DialogChatMessageMenuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvChatMessageMenu;

  /**
   * Holds the value last given to setHandler and is returned by getHandler; it stays null until a
   * handler is set.
   */
  protected ChatMessageMenuPopup mHandler;

  /**
   * The local field count goes to ViewDataBinding, which sizes its tracking of observable fields
   * from it.
   */
  public DialogChatMessageMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvChatMessageMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvChatMessageMenu = rvChatMessageMenu;
  }

  public abstract void setHandler(@Nullable ChatMessageMenuPopup handler);

  @Nullable
  public ChatMessageMenuPopup getHandler() {
    return mHandler;
  }

  @NonNull
  public static DialogChatMessageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads delegate to the deprecated ones with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static DialogChatMessageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public static DialogChatMessageMenuBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static DialogChatMessageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChatMessageMenuBinding>inflateInternal(inflater, R.layout.dialog_chat_message_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogChatMessageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChatMessageMenuBinding>inflateInternal(inflater, R.layout.dialog_chat_message_menu, null, false, component);
  }

  @Deprecated
  public static DialogChatMessageMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view relies on it having been built from dialog_chat_message_menu; the
    // result is cast to this type.
    return (DialogChatMessageMenuBinding)bind(component, view, R.layout.dialog_chat_message_menu);
  }
}
