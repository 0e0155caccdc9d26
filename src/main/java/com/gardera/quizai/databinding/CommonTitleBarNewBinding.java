/*
 * Binds the new title bar layout, whose root is a CommonTitleBar, so titlebar and getRoot return
 * the same view. The inflate overloads pass the inflated root to bind.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;
import com.gardera.quizai.views.CommonTitleBar;

public final class CommonTitleBarNewBinding implements ViewBinding {
  @NonNull
  private final CommonTitleBar rootView;

  @NonNull
  public final CommonTitleBar titlebar;

  private CommonTitleBarNewBinding(@NonNull CommonTitleBar rootView,
      @NonNull CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public CommonTitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBarNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params only; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.common_title_bar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarNewBinding bind(@NonNull View rootView) {
    // The check runs despite @NonNull because callers can still pass null, and the message names
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title bar itself; any other root type throws ClassCastException.
    CommonTitleBar titlebar = (CommonTitleBar) rootView;

    return new CommonTitleBarNewBinding((CommonTitleBar) rootView, titlebar);
  }
}
