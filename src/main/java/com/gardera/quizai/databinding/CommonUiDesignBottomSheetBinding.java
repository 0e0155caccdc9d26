/*
 * Binds the bottom sheet layout: a CoordinatorLayout root with a RelativeLayout sheet and a plain
 * View covering the area outside it. The inflate overloads load the layout and call bind, which
 * finds design_bottom_sheet first and touch_outside second; whichever is missing first is named in
 * a NullPointerException.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class CommonUiDesignBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout designBottomSheet;

  @NonNull
  public final View touchOutside;

  private CommonUiDesignBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout designBottomSheet, @NonNull View touchOutside) {
    this.rootView = rootView;
    this.designBottomSheet = designBottomSheet;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUiDesignBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUiDesignBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params without attaching; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(com.gardera.quizai.R.layout.common_ui_design_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUiDesignBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The id is reassigned before each lookup so a break leaves it on the failed one; if
    // design_bottom_sheet is found but touch_outside is not, the message names touch_outside.
    missingId: {
      id = R.id.design_bottom_sheet;
      RelativeLayout designBottomSheet = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      // No cast is applied, so any View type carrying this id is accepted.
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      // Both views were found; a root that is not a CoordinatorLayout throws ClassCastException.
      return new CommonUiDesignBottomSheetBinding((CoordinatorLayout) rootView, designBottomSheet,
          touchOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
