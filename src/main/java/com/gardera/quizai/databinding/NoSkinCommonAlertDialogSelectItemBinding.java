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
 * A view binding class that corresponds to the `no_skin_common_alert_dialog_select_item.xml` file.
 */
public final class NoSkinCommonAlertDialogSelectItemBinding implements ViewBinding {
  /**
   * Binding for an item whose root is a RelativeLayout holding one required TextView. Instances
   * come only from bind, which checks that the child exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view referenced by this binding.
   */
  @NonNull
  public final TextView iknowAlertDialogSelectItemText;

  private NoSkinCommonAlertDialogSelectItemBinding(@NonNull RelativeLayout rootView,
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
   * Inflates {@code no_skin_common_alert_dialog_select_item} static structure from the XML
   * file. Returns a new binding object.
   */
  @NonNull
  public static NoSkinCommonAlertDialogSelectItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code no_skin_common_alert_dialog_select_item} from the XML file, adding it to
   * {@code parent} when {@code attachToParent} is true. Returns a new binding object.
   */
  @NonNull
  public static NoSkinCommonAlertDialogSelectItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means parent only supplies layout params, and the view is added
    // explicitly below. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.no_skin_common_alert_dialog_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} hierarchy to the variables of {@code NoSkinCommonAlertDialogSelectItemBinding}.
   */
  @NonNull
  public static NoSkinCommonAlertDialogSelectItemBinding bind(@NonNull View root) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iknow_alert_dialog_select_item_text;
      TextView iknowAlertDialogSelectItemText = (TextView) ViewBindings.findChildViewById(root, id);
      if (iknowAlertDialogSelectItemText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level view is not a RelativeLayout.
      return new NoSkinCommonAlertDialogSelectItemBinding((RelativeLayout) root,
          iknowAlertDialogSelectItemText);
    }
    // Reached only through the break, so id still holds the missing view's resource, and its name
    // goes into the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
