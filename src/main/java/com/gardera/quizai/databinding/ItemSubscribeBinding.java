/*
 * Abstract data-binding base for the item_subscribe layout. It exposes five views: the background
 * and logo images, the ConstraintLayout container, and the description and reward-video texts. It
 * holds two variables, a SubscribeItem to show and an ItemActionHandler for actions. Its static
 * inflate and bind overloads resolve R.layout.item_subscribe through ViewDataBinding, and the
 * component-free ones fill in DataBindingUtil's default component. The concrete subclass supplies
 * setHandler and setItem, and it must write mHandler and mItem for the getters to return them.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;

import syrania.ItemActionHandler;
import syrania.SubscribeItem;

public abstract class ItemSubscribeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackgroundSubscribeItem;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout layoutItemSubscribe;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvRewardVideoSubscribe;

  /**
   * Action handler for the row. It is set separately from the item, so either one may be null
   * while the other is set.
   */
  protected ItemActionHandler mHandler;

  /**
   * Data for the row; null until setItem is called.
   */
  protected SubscribeItem mItem;

  public ItemSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackgroundSubscribeItem, ImageView ivLogo, ConstraintLayout layoutItemSubscribe,
      TextView tvDes, TextView tvRewardVideoSubscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackgroundSubscribeItem = ivBackgroundSubscribeItem;
    this.ivLogo = ivLogo;
    this.layoutItemSubscribe = layoutItemSubscribe;
    this.tvDes = tvDes;
    this.tvRewardVideoSubscribe = tvRewardVideoSubscribe;
  }

  public abstract void setHandler(@Nullable ItemActionHandler handler);

  @Nullable
  public ItemActionHandler getHandler() {
    return mHandler;
  }

  public abstract void setItem(@Nullable SubscribeItem item);

  @Nullable
  public SubscribeItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubscribeBinding>inflateInternal(inflater, R.layout.item_subscribe, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and left unattached.
    return ViewDataBinding.<ItemSubscribeBinding>inflateInternal(inflater, R.layout.item_subscribe, null, false, component);
  }

  public static ItemSubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubscribeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_subscribe.
    return (ItemSubscribeBinding)bind(component, view, R.layout.item_subscribe);
  }
}
