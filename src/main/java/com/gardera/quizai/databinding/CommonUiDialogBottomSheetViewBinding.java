/*
 * Binds the bottom sheet dialog view: a LinearLayout root, a FrameLayout content area and a
 * CommonTitleBar. The root serves both as getRoot and as sheetLayout. The inflate overloads call
 * bind, which looks up content_view and then title_bar; the first one missing ends the search and
 * its resource name goes into a NullPointerException.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.views.CommonTitleBar;
import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class CommonUiDialogBottomSheetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final LinearLayout sheetLayout;

  @NonNull
  public final CommonTitleBar titleBar;

  private CommonUiDialogBottomSheetViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentView, @NonNull LinearLayout sheetLayout,
      @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.sheetLayout = sheetLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUiDialogBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUiDialogBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params without attaching; the manual addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(com.gardera.quizai.R.layout.common_ui_dialog_bottom_sheet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUiDialogBottomSheetViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The id is updated before each lookup so that after a break it names the view that failed,
    // e.g. title_bar when content_view was found.
    missingId: {
      id = R.id.content_view;
      FrameLayout contentView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // sheetLayout needs no lookup: it is the root cast to LinearLayout, so it and getRoot()
      // return the same view, and a root of another type throws ClassCastException here.
      LinearLayout sheetLayout = (LinearLayout) rootView;

      id = R.id.title_bar;
      CommonTitleBar titleBar = (CommonTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when content_view and title_bar were both found.
      return new CommonUiDialogBottomSheetViewBinding((LinearLayout) rootView, contentView,
          sheetLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
