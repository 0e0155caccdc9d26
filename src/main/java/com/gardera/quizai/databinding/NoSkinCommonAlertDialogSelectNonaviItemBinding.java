package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class that corresponds to the `no_skin_common_alert_dialog_select_nonavi_item.xml` file.
 */
public final class NoSkinCommonAlertDialogSelectNonaviItemBinding implements ViewBinding {
  /**
   * Same shape as the select-item binding: a RelativeLayout root with one required TextView looked
   * up by the same id, but inflated from the nonavi layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view referenced by this binding.
   */
  @NonNull
  public final TextView iknowAlertDialogSelectItemText;

  private NoSkinCommonAlertDialogSelectNonaviItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView iknowAlertDialogSelectItemText) {
    this.rootView = rootView;
    this.iknowAlertDialogSelectItemText = iknowAlertDialogSelectItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code no_skin_common_alert_dialog_select_nonavi_item} static structure from the XML
   * file. Returns a new binding object.
   */
  @NonNull
  public static NoSkinCommonAlertDialogSelectNonaviItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code no_skin_common_alert_dialog_select_nonavi_item} from the XML file, adding it
   * to {@code parent} when {@code attachToParent} is true. Returns a new binding object.
   */
  @NonNull
  public static NoSkinCommonAlertDialogSelectNonaviItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only provides layout params. attachToParent true requires a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.no_skin_common_alert_dialog_select_nonavi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} hierarchy to the variables of {@code NoSkinCommonAlertDialogSelectNonaviItemBinding}.
   */
  @NonNull
  public static NoSkinCommonAlertDialogSelectNonaviItemBinding bind(@NonNull View root) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iknow_alert_dialog_select_item_text;
      // A null result leaves the block with id still set, so the exception below names this view.
      TextView iknowAlertDialogSelectItemText = (TextView) ViewBindings.findChildViewById(root, id);
      if (iknowAlertDialogSelectItemText == null) {
        break missingId;
      }

      // ClassCastException if the root is not a RelativeLayout.
      return new NoSkinCommonAlertDialogSelectNonaviItemBinding((RelativeLayout) root,
          iknowAlertDialogSelectItemText);
    }
    // Only reached through the break. The resource name of id becomes part of the exception
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
