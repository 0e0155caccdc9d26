/*
 * Gives typed access to the left-aligned app bar layout, holding a back ImageView, an icon
 * LinearLayout and two text views. inflate creates the layout without attaching it, optionally
 * adds it to a parent, and hands the root to bind. bind looks up the four required children in a
 * fixed order and stops at the first one missing, throwing NullPointerException with that view's
 * resource name. Only bind calls the private constructor, so every field of a built instance is
 * non-null.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutAppBarLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView customTitleBarBack;

  @NonNull
  public final LinearLayout customTitleBarIcon;

  @NonNull
  public final TextView customTitleBarLogo;

  @NonNull
  public final TextView customTitleLeftTitle;

  private LayoutAppBarLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customTitleBarBack, @NonNull LinearLayout customTitleBarIcon,
      @NonNull TextView customTitleBarLogo, @NonNull TextView customTitleLeftTitle) {
    this.rootView = rootView;
    this.customTitleBarBack = customTitleBarBack;
    this.customTitleBarIcon = customTitleBarIcon;
    this.customTitleBarLogo = customTitleBarLogo;
    this.customTitleLeftTitle = customTitleLeftTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppBarLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the root, and the caller
    // must supply layout parameters when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppBarLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating so the returned binding wraps the layout
    // root, not the parent; passing true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_app_bar_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppBarLeftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back, icon, logo, title; when several views are missing, the message names only
    // the first of these.
    missingId: {
      id = R.id.custom_title_bar_back;
      ImageView customTitleBarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (customTitleBarBack == null) {
        break missingId;
      }

      id = R.id.custom_title_bar_icon;
      LinearLayout customTitleBarIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (customTitleBarIcon == null) {
        break missingId;
      }

      id = R.id.custom_title_bar_logo;
      TextView customTitleBarLogo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customTitleBarLogo == null) {
        break missingId;
      }

      id = R.id.custom_title_left_title;
      TextView customTitleLeftTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customTitleLeftTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException even after every child was found.
      return new LayoutAppBarLeftBinding((ConstraintLayout) rootView, customTitleBarBack,
          customTitleBarIcon, customTitleBarLogo, customTitleLeftTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
