/*
 * Holds typed references to the views of the dialog_text_books_scan_result layout: two images, a
 * confirm text and two lines of text. inflate builds the views and calls bind, which finds five
 * descendants by id in a fixed order and throws on the first one missing, so a returned binding
 * has every field set. The top ConstraintLayout is exposed through getRoot.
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

public final class DialogTextBooksScanResultBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgResult;

  @NonNull
  public final TextView tvScanTipsOk;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private DialogTextBooksScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgResult, @NonNull TextView tvScanTipsOk,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgResult = imgResult;
    this.tvScanTipsOk = tvScanTipsOk;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextBooksScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextBooksScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root, not parent; attachToParent true then adds it
    // with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_text_books_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextBooksScanResultBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id at the first missing view; if
    // img_result is absent, the later three lookups are skipped and the exception names
    // img_result.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_result;
      ImageView imgResult = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgResult == null) {
        break missingId;
      }

      id = R.id.tv_scan_tips_ok;
      TextView tvScanTipsOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScanTipsOk == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new DialogTextBooksScanResultBinding((ConstraintLayout) rootView, imgClose, imgResult,
          tvScanTipsOk, tvSubtitle, tvTitle);
    }
    // getResourceName maps the numeric id back to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
