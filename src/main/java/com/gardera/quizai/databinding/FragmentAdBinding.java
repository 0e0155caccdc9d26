/*
 * Declares the binding for a layout holding two ConstraintLayouts and an ImageView. It offers
 * static factories that either inflate that layout or bind an already inflated view. Each factory
 * ends in ViewDataBinding.inflateInternal or bind with the same layout resource id.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAdBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout launchView;

  public FragmentAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, ImageView ivLogo, ConstraintLayout launchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivLogo = ivLogo;
    this.launchView = launchView;
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes a null component, so it behaves like the four-argument form with no component.
    return inflate(inflater, parent, attachToParent, null);
  }

  @Deprecated
  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdBinding>inflateInternal(inflater, 2131558638, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAdBinding>inflateInternal(inflater, 2131558638, null, false, component);
  }

  public static FragmentAdBinding bind(@NonNull View view) {
    // Binds a view that was already inflated instead of inflating one, again passing a null
    // component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAdBinding)bind(component, view, 2131558638);
  }
}
