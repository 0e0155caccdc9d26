/*
 * Declares the data-binding base for the free-use banner ad layout: four public view fields set by
 * a constructor that takes them already resolved. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and the bind overloads go through
 * ViewDataBinding.bind with the same id. The data binding library then picks the concrete
 * implementation class for that layout, so callers hold this abstract type.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;

public abstract class LayoutFreeUseBannerAdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView freeUseIv;

  @NonNull
  public final TextView tvAdFreeUseMainTitle;

  @NonNull
  public final TextView tvAdFreeUseSubTitle;

  @NonNull
  public final TextView tvAdUpgradeBtn;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields the subclass
   * tracks; the implementation passes 0.
   */
  public LayoutFreeUseBannerAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView freeUseIv, TextView tvAdFreeUseMainTitle, TextView tvAdFreeUseSubTitle,
      TextView tvAdUpgradeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeUseIv = freeUseIv;
    this.tvAdFreeUseMainTitle = tvAdFreeUseMainTitle;
    this.tvAdFreeUseSubTitle = tvAdFreeUseSubTitle;
    this.tvAdUpgradeBtn = tvAdUpgradeBtn;
  }

  @NonNull
  public static LayoutFreeUseBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload with a null component, so the result has
    // no parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static LayoutFreeUseBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null component makes the library use its default binding component.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static LayoutFreeUseBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The data binding library inflates the layout and returns the binding instance made for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_free_use_banner_ad, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFreeUseBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_free_use_banner_ad, null, false, component);
  }

  public static LayoutFreeUseBannerAdBinding bind(@NonNull View view) {
    // Binds an already inflated view with no component; the view must come from this layout,
    // because bind looks up the binding by this layout id.
    return bind(view, null);
  }

  @Deprecated
  public static LayoutFreeUseBannerAdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a ViewDataBinding, so the cast narrows it to this layout's binding type.
    return (LayoutFreeUseBannerAdBinding)bind(component, view, R.layout.layout_free_use_banner_ad);
  }
}
