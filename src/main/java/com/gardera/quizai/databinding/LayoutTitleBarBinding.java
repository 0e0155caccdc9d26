/*
 * Binds the title bar layout, whose root is an AppBarLayout. barLayout and the root field point at
 * the same view, so no child lookup is done and bind cannot miss a view.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gardera.quizai.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout barLayout;

  private LayoutTitleBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout barLayout) {
    this.rootView = rootView;
    this.barLayout = barLayout;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the view is added to parent,
    // which then must not be null.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppBarLayout throws ClassCastException here.
    AppBarLayout barLayout = (AppBarLayout) rootView;

    return new LayoutTitleBarBinding((AppBarLayout) rootView, barLayout);
  }
}
