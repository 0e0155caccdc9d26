package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

/**
 * A view binding class that corresponds to the `no_skin_common_alert_dialog_select_item_singlechoice.xml` file.
 */
public final class NoSkinCommonAlertDialogSelectItemSinglechoiceBinding implements ViewBinding {
  /**
   * The layout is a single CheckedTextView, so rootView and iknowAlertDialogTitleText are the same
   * object.
   */
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView iknowAlertDialogTitleText;

  private NoSkinCommonAlertDialogSelectItemSinglechoiceBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView iknowAlertDialogTitleText) {
    this.rootView = rootView;
    this.iknowAlertDialogTitleText = iknowAlertDialogTitleText;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code no_skin_common_alert_dialog_select_item_singlechoice} static structure from the XML
   * file. Returns a new binding object.
   */
  @NonNull
  public static NoSkinCommonAlertDialogSelectItemSinglechoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code no_skin_common_alert_dialog_select_item_singlechoice} from the XML file,
   * adding it to {@code parent} when {@code attachToParent} is true. Returns a new binding object.
   */
  @NonNull
  public static NoSkinCommonAlertDialogSelectItemSinglechoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.no_skin_common_alert_dialog_select_item_singlechoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} hierarchy to the variables of {@code NoSkinCommonAlertDialogSelectItemSinglechoiceBinding}.
   */
  @NonNull
  public static NoSkinCommonAlertDialogSelectItemSinglechoiceBinding bind(@NonNull View view) {
    // A null root fails here with the message "rootView" rather than later as a bare cast failure.
    if(view == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is needed. A root of any other type throws ClassCastException here.
    CheckedTextView iknowAlertDialogTitleText = (CheckedTextView) view;

    return new NoSkinCommonAlertDialogSelectItemSinglechoiceBinding((CheckedTextView) view,
        iknowAlertDialogTitleText);
  }
}
