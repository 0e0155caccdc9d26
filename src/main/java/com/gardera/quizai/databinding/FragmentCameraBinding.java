/*
 * Declares the camera screen's binding as final view fields plus a view model kept for the
 * subclass. Three of the fields are ViewStubProxy wrappers for parts of the layout that exist only
 * after their stubs are inflated. The constructor only stores what the subclass passes in. The
 * static inflate and bind overloads all route to ViewDataBinding with one layout resource id, and
 * callers obtain instances through them.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.gardera.quizai.views.CameraGuideLineView;
import com.gardera.quizai.views.InterceptRelativeLayout;
import com.gardera.quizai.views.TabCenterSelectView;
import com.syronix.camel.ZybCameraView;
import com.dradenor.camera.view.RotateAnimImageView;
import com.dradenor.camera.view.RotateAnimTextView;

import app.fragment.base.ObservableViewModel;

public abstract class FragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final LinearLayout cacmqLevelGuide;

  @NonNull
  public final CameraGuideLineView cameraActivityGuideLineView;

  /**
   * Until its stub is inflated, this proxy holds no child binding; FragmentCameraBindingImpl
   * checks getBinding for null before running it.
   */
  @NonNull
  public final ViewStubProxy cameraBottomViewStub;

  @NonNull
  public final ViewStubProxy cameraCenterViewStub;

  @NonNull
  public final RelativeLayout cameraContentLayout;

  @NonNull
  public final ConstraintLayout cameraControlBar;

  @NonNull
  public final RotateAnimTextView cameraFlAskTips;

  /**
   * Filled from slot 0 of the mapped views, which is the layout's root.
   */
  @NonNull
  public final InterceptRelativeLayout cameraRoot;

  @NonNull
  public final TextView cameraSingleManyToast;

  @NonNull
  public final TextView cameraToast;

  @NonNull
  public final ViewStubProxy cameraTopViewStub;

  @NonNull
  public final ConstraintLayout cameraTranslateBar;

  @NonNull
  public final TextView cameraTranslateTo;

  @NonNull
  public final TextView cameraTranslateToLanguage;

  @NonNull
  public final TabCenterSelectView cameraTypeContainer;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RotateAnimImageView flash2;

  @NonNull
  public final ImageView focusImage;

  @NonNull
  public final RotateAnimImageView gallery;

  @NonNull
  public final AppCompatImageView menuSettingIcon;

  @NonNull
  public final AppCompatButton noPermissionBtn;

  @NonNull
  public final TextView noPermissionText;

  @NonNull
  public final ConstraintLayout noPermissionWrapper;

  @NonNull
  public final RelativeLayout rlPadding;

  @NonNull
  public final FrameLayout shutterCover;

  @NonNull
  public final ZybCameraView zybCameraView;

  /**
   * Written only through the subclass's setViewModel; getViewModel returns whatever was last
   * stored, including null.
   */
  protected ObservableViewModel mViewModel;

  /**
   * Parameters arrive in field declaration order and are assigned one to one. The subclass's casts
   * from its bindings array must follow this same order, or a view lands in the wrong field.
   */
  public FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomIv, LinearLayout cacmqLevelGuide,
      CameraGuideLineView cameraActivityGuideLineView, ViewStubProxy cameraBottomViewStub,
      ViewStubProxy cameraCenterViewStub, RelativeLayout cameraContentLayout,
      ConstraintLayout cameraControlBar, RotateAnimTextView cameraFlAskTips,
      InterceptRelativeLayout cameraRoot, TextView cameraSingleManyToast, TextView cameraToast,
      ViewStubProxy cameraTopViewStub, ConstraintLayout cameraTranslateBar,
      TextView cameraTranslateTo, TextView cameraTranslateToLanguage,
      TabCenterSelectView cameraTypeContainer, ConstraintLayout clTop, RotateAnimImageView flash2,
      ImageView focusImage, RotateAnimImageView gallery, AppCompatImageView menuSettingIcon,
      AppCompatButton noPermissionBtn, TextView noPermissionText, ConstraintLayout noPermissionWrapper,
      RelativeLayout rlPadding, FrameLayout shutterCover, ZybCameraView zybCameraView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomIv = bottomIv;
    this.cacmqLevelGuide = cacmqLevelGuide;
    this.cameraActivityGuideLineView = cameraActivityGuideLineView;
    this.cameraBottomViewStub = cameraBottomViewStub;
    this.cameraCenterViewStub = cameraCenterViewStub;
    this.cameraContentLayout = cameraContentLayout;
    this.cameraControlBar = cameraControlBar;
    this.cameraFlAskTips = cameraFlAskTips;
    this.cameraRoot = cameraRoot;
    this.cameraSingleManyToast = cameraSingleManyToast;
    this.cameraToast = cameraToast;
    this.cameraTopViewStub = cameraTopViewStub;
    this.cameraTranslateBar = cameraTranslateBar;
    this.cameraTranslateTo = cameraTranslateTo;
    this.cameraTranslateToLanguage = cameraTranslateToLanguage;
    this.cameraTypeContainer = cameraTypeContainer;
    this.clTop = clTop;
    this.flash2 = flash2;
    this.focusImage = focusImage;
    this.gallery = gallery;
    this.menuSettingIcon = menuSettingIcon;
    this.noPermissionBtn = noPermissionBtn;
    this.noPermissionText = noPermissionText;
    this.noPermissionWrapper = noPermissionWrapper;
    this.rlPadding = rlPadding;
    this.shutterCover = shutterCover;
    this.zybCameraView = zybCameraView;
  }

  /**
   * Left abstract so the subclass decides whether setting the model schedules work;
   * FragmentCameraBindingImpl only stores it.
   */
  public abstract void setViewModel(@Nullable ObservableViewModel viewModel);

  @Nullable
  public ObservableViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, null);
  }

  @Deprecated
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflation uses the same layout id as bind below, so a view passed to bind must be the root
    // of this layout.
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, 2131558639, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root view is created detached.
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, 2131558639, null, false, component);
  }

  public static FragmentCameraBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCameraBinding)bind(component, view, 2131558639);
  }
}
