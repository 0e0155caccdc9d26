/*
 * Holds typed references to the views of the dialog_subscribe layout, including a loading card, a
 * progress bar and a CacheHybridWebView. inflate creates the view tree and passes its root to
 * bind, which finds six descendants by id, stops at the first one absent, and either builds the
 * binding or throws. Callers reach the top RelativeLayout through getRoot and the rest through the
 * public final fields, each fixed at construction.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.gardera.quizai.R;
import com.gardera.quizai.views.RoundRectRelativeLayout;
import com.syronix.widget.CacheHybridWebView;

import androidx.viewbinding.ViewBindings;

public final class DialogSubscribeBinding {
  /**
   * The view given to bind, cast to RelativeLayout; exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final CardView cvSubscribeLoading;

  @NonNull
  public final AppCompatTextView loadingTips;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundRectRelativeLayout rlRoundCorner;

  @NonNull
  public final CacheHybridWebView wbSubscribeDialog;

  private DialogSubscribeBinding(@NonNull RelativeLayout rootView, @NonNull View bgBottom,
      @NonNull CardView cvSubscribeLoading, @NonNull AppCompatTextView loadingTips,
      @NonNull ProgressBar progressBar, @NonNull RoundRectRelativeLayout rlRoundCorner,
      @NonNull CacheHybridWebView wbSubscribeDialog) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.cvSubscribeLoading = cvSubscribeLoading;
    this.loadingTips = loadingTips;
    this.progressBar = progressBar;
    this.rlRoundCorner = rlRoundCorner;
    this.wbSubscribeDialog = wbSubscribeDialog;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root instead of parent, while parent still
    // shapes its layout params; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found; with
    // bg_bottom and progress_bar both absent, only bg_bottom is reported.
    missingId: {
      id = R.id.bg_bottom;
      // Kept as a plain View with no cast, so any widget type carrying this id is accepted.
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.cv_subscribe_loading;
      CardView cvSubscribeLoading = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvSubscribeLoading == null) {
        break missingId;
      }

      id = R.id.loading_tips;
      AppCompatTextView loadingTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingTips == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_round_corner;
      // Casts to the app's own layout and web view types throw ClassCastException if the view
      // carrying the id is of another class.
      RoundRectRelativeLayout rlRoundCorner = (RoundRectRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRoundCorner == null) {
        break missingId;
      }

      id = R.id.wb_subscribe_dialog;
      CacheHybridWebView wbSubscribeDialog = (CacheHybridWebView) ViewBindings.findChildViewById(rootView, id);
      if (wbSubscribeDialog == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even when all six views were found.
      return new DialogSubscribeBinding((RelativeLayout) rootView, bgBottom, cvSubscribeLoading,
          loadingTips, progressBar, rlRoundCorner, wbSubscribeDialog);
    }
    // The numeric id is turned back into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
