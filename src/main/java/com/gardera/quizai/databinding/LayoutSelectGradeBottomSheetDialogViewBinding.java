/*
 * Gives typed access to the views of the grade selection bottom sheet layout. inflate builds the
 * tree and calls bind. bind looks up the close icon, content text, grade list, icon and title by
 * id in that order. It builds the binding once all are found, and otherwise throws naming the
 * first missing id. The root ConstraintLayout is returned by getRoot and is also exposed as
 * ratingLayout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutSelectGradeBottomSheetDialogViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView contentTv;

  /**
   * Only exposed here: this binding sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView gradeList;

  @NonNull
  public final ImageView icIv;

  /**
   * Not found by id, because bind assigns the root view here.
   */
  @NonNull
  public final ConstraintLayout ratingLayout;

  @NonNull
  public final TextView titleTv;

  private LayoutSelectGradeBottomSheetDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView contentTv, @NonNull RecyclerView gradeList,
      @NonNull ImageView icIv, @NonNull ConstraintLayout ratingLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentTv = contentTv;
    this.gradeList = gradeList;
    this.icIv = icIv;
    this.ratingLayout = ratingLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectGradeBottomSheetDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectGradeBottomSheetDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the view below. parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.layout_select_grade_bottom_sheet_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectGradeBottomSheetDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With closeIv and icIv both absent, the exception names closeIv because it is checked first.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.gradeList;
      RecyclerView gradeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gradeList == null) {
        break missingId;
      }

      id = R.id.icIv;
      ImageView icIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icIv == null) {
        break missingId;
      }

      // Cast without a lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout ratingLayout = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new LayoutSelectGradeBottomSheetDialogViewBinding((ConstraintLayout) rootView, closeIv,
          contentTv, gradeList, icIv, ratingLayout, titleTv);
    }
    // getResourceName turns the int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
