/*
 * Holds typed references to the views of the dialog_res_pos layout. inflate builds the view tree
 * and hands its root to bind, which looks up five views by id and passes them with the root to the
 * private constructor. bind throws rather than returning a partly filled object, so each public
 * field of a binding a caller holds is non-null.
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

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class DialogResPosBinding {
  /**
   * Private so callers reach the top view through getRoot; it is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialogResPos;

  @NonNull
  public final ImageView ivResPosClose;

  @NonNull
  public final TextView tvResPosDesc;

  @NonNull
  public final TextView tvResPosGotIt;

  @NonNull
  public final TextView tvResPosTitle;

  private DialogResPosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogResPos, @NonNull ImageView ivResPosClose,
      @NonNull TextView tvResPosDesc, @NonNull TextView tvResPosGotIt,
      @NonNull TextView tvResPosTitle) {
    this.rootView = rootView;
    this.clDialogResPos = clDialogResPos;
    this.ivResPosClose = ivResPosClose;
    this.tvResPosDesc = tvResPosDesc;
    this.tvResPosGotIt = tvResPosGotIt;
    this.tvResPosTitle = tvResPosTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResPosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies its layout params; the addView below does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_res_pos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResPosBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id holding the first view not
    // found; if iv_res_pos_close is absent, the three later lookups never run and the message
    // names iv_res_pos_close.
    missingId: {
      id = R.id.cl_dialog_res_pos;
      ConstraintLayout clDialogResPos = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDialogResPos == null) {
        break missingId;
      }

      id = R.id.iv_res_pos_close;
      ImageView ivResPosClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResPosClose == null) {
        break missingId;
      }

      id = R.id.tv_res_pos_desc;
      TextView tvResPosDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResPosDesc == null) {
        break missingId;
      }

      id = R.id.tv_res_pos_got_it;
      TextView tvResPosGotIt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResPosGotIt == null) {
        break missingId;
      }

      id = R.id.tv_res_pos_title;
      TextView tvResPosTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResPosTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new DialogResPosBinding((ConstraintLayout) rootView, clDialogResPos, ivResPosClose,
          tvResPosDesc, tvResPosGotIt, tvResPosTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
