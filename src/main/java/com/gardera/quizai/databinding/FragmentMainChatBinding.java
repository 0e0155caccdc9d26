/*
 * Declares the typed holder for the fragment_main_chat layout. It has fourteen view fields, one
 * nested binding for an included title bar and two view model slots. Two independent abstract
 * setters exist: setViewModel for a MainChatViewModel and setHomeViewModel for a ChatViewModel.
 * Each has a getter that only returns the stored reference. The static inflate overloads route to
 * ViewDataBinding.inflateInternal with R.layout.fragment_main_chat and the bind overloads to
 * ViewDataBinding.bind. The object returned is a concrete subclass that fills every field through
 * the constructor.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardera.quizai.views.FreeUseBannerView;
import com.syronix.widget.CacheHybridWebView;

import app.chat.MainChatViewModel;

import ok.ChatViewModel;

public abstract class FragmentMainChatBinding extends ViewDataBinding {
  @NonNull
  public final View chatLine;

  @NonNull
  public final CacheHybridWebView chatListWebView;

  @NonNull
  public final FrameLayout chatSendLayout;

  /**
   * A binding, not a view. The title bar's own views are reached through this object's fields and
   * its root through getRoot().
   */
  @NonNull
  public final LayoutTitleBarBinding chatTitleBar;

  @NonNull
  public final ConstraintLayout clChatTranslateWrapper;

  @NonNull
  public final FrameLayout clChatWrapper;

  @NonNull
  public final FrameLayout flChatWrapper;

  @NonNull
  public final FreeUseBannerView freeUseBannerView;

  @NonNull
  public final AppCompatImageView ivToolbarMine;

  @NonNull
  public final TextView networkUnavailableTips;

  @NonNull
  public final AppCompatImageView sendButton;

  @NonNull
  public final EditText sendMessageInput;

  @NonNull
  public final RecyclerView shortcutRecyclerview;

  @NonNull
  public final ImageView stopButton;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Null until the subclass's setViewModel stores a model. It is returned as-is by getViewModel.
   */
  protected MainChatViewModel mViewModel;

  /**
   * Independent of mViewModel: nothing in this class links the two, so setting one leaves the
   * other unchanged.
   */
  protected ChatViewModel mHomeViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, where it sizes the observable slots.
   * The fifteen arguments after it are stored in the order given.
   */
  public FragmentMainChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View chatLine, CacheHybridWebView chatListWebView, FrameLayout chatSendLayout,
      LayoutTitleBarBinding chatTitleBar, ConstraintLayout clChatTranslateWrapper,
      FrameLayout clChatWrapper, FrameLayout flChatWrapper, FreeUseBannerView freeUseBannerView,
      AppCompatImageView ivToolbarMine, TextView networkUnavailableTips,
      AppCompatImageView sendButton, EditText sendMessageInput, RecyclerView shortcutRecyclerview,
      ImageView stopButton, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatLine = chatLine;
    this.chatListWebView = chatListWebView;
    this.chatSendLayout = chatSendLayout;
    this.chatTitleBar = chatTitleBar;
    this.clChatTranslateWrapper = clChatTranslateWrapper;
    this.clChatWrapper = clChatWrapper;
    this.flChatWrapper = flChatWrapper;
    this.freeUseBannerView = freeUseBannerView;
    this.ivToolbarMine = ivToolbarMine;
    this.networkUnavailableTips = networkUnavailableTips;
    this.sendButton = sendButton;
    this.sendMessageInput = sendMessageInput;
    this.shortcutRecyclerview = shortcutRecyclerview;
    this.stopButton = stopButton;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so how storing the chat model affects rebinding is decided by the concrete subclass.
   */
  public abstract void setViewModel(@Nullable MainChatViewModel viewModel);

  @Nullable
  public MainChatViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Second abstract setter. Whether it registers the model for change notification is left to the
   * concrete subclass.
   */
  public abstract void setHomeViewModel(@Nullable ChatViewModel homeViewModel);

  @Nullable
  public ChatViewModel getHomeViewModel() {
    return mHomeViewModel;
  }

  @NonNull
  public static FragmentMainChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest overload: default component, no parent, result not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component replaces the default that the non-deprecated overloads fetch from
    // DataBindingUtil.
    return ViewDataBinding.<FragmentMainChatBinding>inflateInternal(inflater, com.gardera.quizai.R.layout.fragment_main_chat, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMainChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentMainChatBinding>inflateInternal(inflater, com.gardera.quizai.R.layout.fragment_main_chat, null, false, component);
  }

  public static FragmentMainChatBinding bind(@NonNull View view) {
    // Wraps an existing fragment_main_chat hierarchy rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout resolves to a FragmentMainChatBinding subclass.
    return (FragmentMainChatBinding)bind(component, view, com.gardera.quizai.R.layout.fragment_main_chat);
  }
}
