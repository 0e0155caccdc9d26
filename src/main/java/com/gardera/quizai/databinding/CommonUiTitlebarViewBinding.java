/*
 * Binds the title bar layout: a RelativeLayout root, which is also barMainLayout, holding three
 * LinearLayout sections for left, center and right. The inflate overloads load the layout and call
 * bind, which looks up center_layout, left_layout and right_layout in that order; the first one
 * missing stops the search and its resource name is thrown in a NullPointerException.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class CommonUiTitlebarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout barMainLayout;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  private CommonUiTitlebarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout barMainLayout, @NonNull LinearLayout centerLayout,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout) {
    this.rootView = rootView;
    this.barMainLayout = barMainLayout;
    this.centerLayout = centerLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUiTitlebarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUiTitlebarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params without attaching; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.common_ui_titlebar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUiTitlebarViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first, so a break leaves it on the failed view; if center_layout and
    // left_layout exist but right_layout does not, the message names right_layout.
    missingId: {
      // barMainLayout is the root itself; this cast runs before any lookup, so a root of the wrong
      // type fails with ClassCastException before any missing-view message.
      RelativeLayout barMainLayout = (RelativeLayout) rootView;

      id = R.id.center_layout;
      LinearLayout centerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // Reached only after all three sections were found; barMainLayout and the root are the same
      // view.
      return new CommonUiTitlebarViewBinding((RelativeLayout) rootView, barMainLayout, centerLayout,
          leftLayout, rightLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
