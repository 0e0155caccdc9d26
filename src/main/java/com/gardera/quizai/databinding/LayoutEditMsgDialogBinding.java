/*
 * Gives typed access to the edit-message dialog layout: a FrameLayout root, an edit text inside a
 * LinearLayout, a RelativeLayout content area and title, cancel and confirm text views. inflate
 * creates the layout, adds it to a parent on request and calls bind. bind looks up the five
 * required children by id and throws NullPointerException naming the first one missing.
 * flContainer is the root itself, so it is never looked up and cannot be missing.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutEditMsgDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText et;

  /**
   * flContainer and getRoot() return the same FrameLayout object.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llEtContainer;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private LayoutEditMsgDialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatEditText et,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llEtContainer,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.et = et;
    this.flContainer = flContainer;
    this.llEtContainer = llEtContainer;
    this.rlContent = rlContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the binding wraps the dialog's own root; attaching to a null parent
    // would throw.
    View root = inflater.inflate(R.layout.layout_edit_msg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditMsgDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is et, ll_et_container, rl_content, tv_cancel, tv_confirm, tv_title; the
    // message names the first absent one in that order.
    missingId: {
      id = R.id.et;
      AppCompatEditText et = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      // Cast straight from the root rather than found by id, so no missing-view check is needed; a
      // non-FrameLayout root throws here before any later lookup.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.ll_et_container;
      LinearLayout llEtContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEtContainer == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutEditMsgDialogBinding((FrameLayout) rootView, et, flContainer, llEtContainer,
          rlContent, tvCancel, tvConfirm, tvTitle);
    }
    // id still holds the failed lookup's id when control breaks out of the block, giving the
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
