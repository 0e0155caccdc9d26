/*
 * Declares the typed view holder for the fragment_login layout. It has eleven final view fields, a
 * protected LoginService slot and static factories. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_login, and the bind overloads end in
 * ViewDataBinding.bind. Because the class is abstract, callers receive a concrete subclass, and
 * that subclass fills the fields in its constructor. The view model is written only by the
 * subclass through the abstract setViewModel, and getViewModel reads it back.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.login.LoginService;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView logoIv;

  @NonNull
  public final AppCompatImageView userLoginBackArea;

  @NonNull
  public final AppCompatTextView userLoginBottomPrivacy;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View userLoginFacebookArea;

  @NonNull
  public final AppCompatImageView userLoginFacebookAreaIcon;

  @NonNull
  public final AppCompatTextView userLoginFacebookAreaText;

  @NonNull
  public final View userLoginGoogleArea;

  @NonNull
  public final AppCompatImageView userLoginGoogleAreaIcon;

  @NonNull
  public final AppCompatTextView userLoginGoogleAreaText;

  @NonNull
  public final AppCompatTextView userLoginMainTitle;

  @NonNull
  public final ConstraintLayout userLoginRealContent;

  /**
   * Holds the last model handed to setViewModel and stays null until one is set. It is read both
   * by getViewModel and by the subclass's click callback.
   */
  protected LoginService mViewModel;

  /**
   * Stores each view exactly as the subclass passes it. _localFieldCount goes to ViewDataBinding
   * and sets how many observable slots it tracks.
   */
  public FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logoIv, AppCompatImageView userLoginBackArea,
      AppCompatTextView userLoginBottomPrivacy, View userLoginFacebookArea,
      AppCompatImageView userLoginFacebookAreaIcon, AppCompatTextView userLoginFacebookAreaText,
      View userLoginGoogleArea, AppCompatImageView userLoginGoogleAreaIcon,
      AppCompatTextView userLoginGoogleAreaText, AppCompatTextView userLoginMainTitle,
      ConstraintLayout userLoginRealContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoIv = logoIv;
    this.userLoginBackArea = userLoginBackArea;
    this.userLoginBottomPrivacy = userLoginBottomPrivacy;
    this.userLoginFacebookArea = userLoginFacebookArea;
    this.userLoginFacebookAreaIcon = userLoginFacebookAreaIcon;
    this.userLoginFacebookAreaText = userLoginFacebookAreaText;
    this.userLoginGoogleArea = userLoginGoogleArea;
    this.userLoginGoogleAreaIcon = userLoginGoogleAreaIcon;
    this.userLoginGoogleAreaText = userLoginGoogleAreaText;
    this.userLoginMainTitle = userLoginMainTitle;
    this.userLoginRealContent = userLoginRealContent;
  }

  /**
   * Abstract so the concrete binding can register the model for change notification and schedule a
   * rebind along with storing it.
   */
  public abstract void setViewModel(@Nullable LoginService viewModel);

  @Nullable
  public LoginService getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the inflated root is returned
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters. Either way the binding
    // wraps the views of fragment_login.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's component straight through, in place of the default one the
    // non-deprecated overloads supply.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, com.gardera.quizai.R.layout.fragment_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, com.gardera.quizai.R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_login instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout resolves to a FragmentLoginBinding subclass.
    return (FragmentLoginBinding)bind(component, view, com.gardera.quizai.R.layout.fragment_login);
  }
}
