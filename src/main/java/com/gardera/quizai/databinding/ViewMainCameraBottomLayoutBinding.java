/*
 * Abstract data binding for the view_main_camera_bottom_layout layout: it holds final references
 * to five views and a CameraViewModel slot, and leaves setViewModel to a subclass. Every inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout's resource
 * id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent(), and
 * the deprecated ones take the component from the caller.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;

import camera.CameraViewModel;

public abstract class ViewMainCameraBottomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cameraBottomLayout;

  @NonNull
  public final ImageView fullPageRetangleIv;

  @NonNull
  public final ConstraintLayout fullPageTextLayout;

  @NonNull
  public final ConstraintLayout fullPageTipsLayout;

  @NonNull
  public final TextView fullPageTipsTv;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * view model is set.
   */
  protected CameraViewModel mViewModel;

  public ViewMainCameraBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cameraBottomLayout, ImageView fullPageRetangleIv,
      ConstraintLayout fullPageTextLayout, ConstraintLayout fullPageTipsLayout,
      TextView fullPageTipsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraBottomLayout = cameraBottomLayout;
    this.fullPageRetangleIv = fullPageRetangleIv;
    this.fullPageTextLayout = fullPageTextLayout;
    this.fullPageTipsLayout = fullPageTipsLayout;
    this.fullPageTipsTv = fullPageTipsTv;
  }

  @NonNull
  public static ViewMainCameraBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which passes a null parent and false, so the
    // inflated root is attached to nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMainCameraBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMainCameraBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot flag are handed on unchanged, so attaching the root is left to
    // inflateInternal rather than done here.
    return ViewDataBinding.<ViewMainCameraBottomLayoutBinding>inflateInternal(inflater, R.layout.view_main_camera_bottom_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewMainCameraBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMainCameraBottomLayoutBinding>inflateInternal(inflater, R.layout.view_main_camera_bottom_layout, null, false, component);
  }

  public static ViewMainCameraBottomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMainCameraBottomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMainCameraBottomLayoutBinding)bind(component, view, R.layout.view_main_camera_bottom_layout);
  }

  @Nullable
  public CameraViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable CameraViewModel viewModel);
}
