/*
 * Gives typed, non-null access to the views of the rating bottom sheet layout. Both inflate
 * overloads build the view tree and hand its root to bind. bind finds each required child by id
 * and either constructs the binding or throws, naming the first absent id. bind can also wrap a
 * tree inflated elsewhere. The root serves twice, as rootView and as ratingLayout, so both fields
 * refer to the same ConstraintLayout.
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
import com.gardera.quizai.views.RatingBarView;

import androidx.viewbinding.ViewBindings;

public final class LayoutRatingBottomSheetDialogViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView notNowTv;

  /**
   * Typed as the project's RatingBarView, and bind casts the found view to it, so a different view
   * class under this id throws ClassCastException.
   */
  @NonNull
  public final RatingBarView ratingBar;

  /**
   * Not looked up by id, because bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout ratingLayout;

  @NonNull
  public final ConstraintLayout textLayout;

  @NonNull
  public final TextView titleTv;

  private LayoutRatingBottomSheetDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView logoIv, @NonNull TextView notNowTv,
      @NonNull RatingBarView ratingBar, @NonNull ConstraintLayout ratingLayout,
      @NonNull ConstraintLayout textLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.logoIv = logoIv;
    this.notNowTv = notNowTv;
    this.ratingBar = ratingBar;
    this.ratingLayout = ratingLayout;
    this.textLayout = textLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingBottomSheetDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against one, and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingBottomSheetDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attaching is done below by addView, so parent
    // only resolves layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_rating_bottom_sheet_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingBottomSheetDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, so a layout lacking both logoIv and titleTv fails on logoIv.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.notNowTv;
      TextView notNowTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notNowTv == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBarView ratingBar = (RatingBarView) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is reused here without changing id, so a later failure still reports its own id.
      ConstraintLayout ratingLayout = (ConstraintLayout) rootView;

      id = R.id.textLayout;
      ConstraintLayout textLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new LayoutRatingBottomSheetDialogViewBinding((ConstraintLayout) rootView, contentTv,
          logoIv, notNowTv, ratingBar, ratingLayout, textLayout, titleTv);
    }
    // getResourceName turns the numeric id into a readable resource name for the message, for
    // example one ending in id/logoIv when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
