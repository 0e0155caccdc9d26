/*
 * Holds typed references to the views of the dialog_upgrade layout: two CustomDialogButton
 * buttons, a top image, a title, a description and an inner ConstraintLayout. inflate creates the
 * view tree and passes its root to bind, which finds six descendants by id and throws on the first
 * one missing. headLayout is not looked up; bind takes the root itself for it, so headLayout and
 * the value getRoot returns are the same object.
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

import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton;
import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class DialogUpgradeBinding {
  /**
   * Same object as headLayout, since bind passes that one view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomDialogButton btnCancel;

  @NonNull
  public final CustomDialogButton btnUpgrade;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvDialogDesc;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final ConstraintLayout upgradeLayout;

  private DialogUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomDialogButton btnCancel, @NonNull CustomDialogButton btnUpgrade,
      @NonNull ConstraintLayout headLayout, @NonNull ImageView ivTopBg,
      @NonNull TextView tvDialogDesc, @NonNull TextView tvDialogTitle,
      @NonNull ConstraintLayout upgradeLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpgrade = btnUpgrade;
    this.headLayout = headLayout;
    this.ivTopBg = ivTopBg;
    this.tvDialogDesc = tvDialogDesc;
    this.tvDialogTitle = tvDialogTitle;
    this.upgradeLayout = upgradeLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent; attaching is done by
    // addView below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view, e.g.
    // btn_cancel when both buttons are absent.
    missingId: {
      id = R.id.btn_cancel;
      // Throws ClassCastException if the view with this id is not a CustomDialogButton.
      CustomDialogButton btnCancel = (CustomDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      CustomDialogButton btnUpgrade = (CustomDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      // The head layout is the root view itself.
      ConstraintLayout headLayout = (ConstraintLayout) rootView;

      // headLayout took no id, so if the root were not a ConstraintLayout the cast above would
      // throw before this lookup, not the missing-view exception.
      id = R.id.iv_top_bg;
      ImageView ivTopBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_desc;
      TextView tvDialogDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDesc == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.upgrade_layout;
      ConstraintLayout upgradeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      // headLayout is passed twice, as root and as headLayout, which is why both fields hold the
      // same view.
      return new DialogUpgradeBinding(headLayout, btnCancel, btnUpgrade,
          headLayout, ivTopBg, tvDialogDesc, tvDialogTitle, upgradeLayout);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
