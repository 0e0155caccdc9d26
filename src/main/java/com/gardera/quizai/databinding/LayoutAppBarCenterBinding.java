/*
 * Gives typed access to the centred app bar layout: inflate creates the layout and bind looks up
 * its single title TextView, throwing NullPointerException with the resource name if that view is
 * absent.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutAppBarCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customTitleCenterTitle;

  private LayoutAppBarCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customTitleCenterTitle) {
    this.rootView = rootView;
    this.customTitleCenterTitle = customTitleCenterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppBarCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppBarCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root; the parent is added to
    // afterwards, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_app_bar_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppBarCenterBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so after a break the message below names exactly the view
    // that was missing.
    missingId: {
      id = R.id.custom_title_center_title;
      TextView customTitleCenterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customTitleCenterTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutAppBarCenterBinding((ConstraintLayout) rootView, customTitleCenterTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
