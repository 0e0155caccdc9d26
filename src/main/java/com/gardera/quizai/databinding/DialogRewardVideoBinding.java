/*
 * Declares the data-binding type for the dialog_reward_video layout, holding eight named view
 * references. Every inflate and bind overload ends in ViewDataBinding's shared helpers with the
 * same layout id. The class is abstract and DialogRewardVideoBindingImpl extends it; the overloads
 * without a component argument forward null to the deprecated ones that take one.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;
import com.gardera.quizai.views.RoundRectRelativeLayout;

public abstract class DialogRewardVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRewardVideoClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llWatchAd;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RoundRectRelativeLayout rlRoundCorner;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final TextView tvRewardVideoSubscribe;

  @NonNull
  public final TextView tvWatchAd;

  /**
   * Subclasses call this with views already located; _localFieldCount is the number of observable
   * fields the subclass tracks, and the views are stored as given.
   */
  public DialogRewardVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRewardVideoClose, ImageView ivTop, LinearLayout llWatchAd, RelativeLayout rlContent,
      RoundRectRelativeLayout rlRoundCorner, TextView tvRewardTitle, TextView tvRewardVideoSubscribe,
      TextView tvWatchAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRewardVideoClose = ivRewardVideoClose;
    this.ivTop = ivTop;
    this.llWatchAd = llWatchAd;
    this.rlContent = rlContent;
    this.rlRoundCorner = rlRoundCorner;
    this.tvRewardTitle = tvRewardTitle;
    this.tvRewardVideoSubscribe = tvRewardVideoSubscribe;
    this.tvWatchAd = tvWatchAd;
  }

  @NonNull
  public static DialogRewardVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with a null component rather than duplicating the inflate call.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogRewardVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dialog_reward_video under root, attaching it only when attachToRoot
    // is true, and returns the binding for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward_video, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRewardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (Object) null);
  }

  @NonNull
  @Deprecated
  public static DialogRewardVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward_video, null, false, component);
  }

  public static DialogRewardVideoBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogRewardVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for view under this layout id; the cast narrows
    // its general result to this type.
    return (DialogRewardVideoBinding)bind(component, view, R.layout.dialog_reward_video);
  }
}
