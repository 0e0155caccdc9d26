/*
 * Inflates the share bottom sheet and finds the cancel text, the title text and the share list by
 * id under the root, keeping them with the root in final fields. Lookup stops at the first id it
 * cannot find and reports that id's resource name in a NullPointerException. As a result, a layout
 * that drops one of these views fails when it is bound rather than later.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutShareBottomSheetDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shareDialogCancel;

  @NonNull
  public final TextView shareDialogTitle;

  @NonNull
  public final RecyclerView shareList;

  private LayoutShareBottomSheetDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shareDialogCancel, @NonNull TextView shareDialogTitle,
      @NonNull RecyclerView shareList) {
    this.rootView = rootView;
    this.shareDialogCancel = shareDialogCancel;
    this.shareDialogTitle = shareDialogTitle;
    this.shareList = shareList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBottomSheetDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBottomSheetDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.layout_share_bottom_sheet_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBottomSheetDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so on a break id names the first missing view. For
    // example, a missing title reports share_dialog_title even though the cancel view was found.
    missingId: {
      id = R.id.share_dialog_cancel;
      TextView shareDialogCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareDialogCancel == null) {
        break missingId;
      }

      id = R.id.share_dialog_title;
      TextView shareDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareDialogTitle == null) {
        break missingId;
      }

      id = R.id.share_list;
      RecyclerView shareList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException.
      return new LayoutShareBottomSheetDialogViewBinding((ConstraintLayout) rootView,
          shareDialogCancel, shareDialogTitle, shareList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
