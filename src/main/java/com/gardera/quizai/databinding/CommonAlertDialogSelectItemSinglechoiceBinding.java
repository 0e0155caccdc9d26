/*
 * Wraps the single-choice item layout, whose root view is itself a CheckedTextView, so the root
 * and iknowAlertDialogTitleText point to that one view. Callers either inflate the layout through
 * the two inflate overloads, which both end in bind, or hand an existing root straight to bind.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

public final class CommonAlertDialogSelectItemSinglechoiceBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView iknowAlertDialogTitleText;

  private CommonAlertDialogSelectItemSinglechoiceBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView iknowAlertDialogTitleText) {
    this.rootView = rootView;
    this.iknowAlertDialogTitleText = iknowAlertDialogTitleText;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAlertDialogSelectItemSinglechoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAlertDialogSelectItemSinglechoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the new root without attaching it; attaching
    // happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_alert_dialog_select_item_singlechoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAlertDialogSelectItemSinglechoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the text view; a root of any other type throws
    // ClassCastException here.
    CheckedTextView iknowAlertDialogTitleText = (CheckedTextView) rootView;

    return new CommonAlertDialogSelectItemSinglechoiceBinding((CheckedTextView) rootView,
        iknowAlertDialogTitleText);
  }
}
