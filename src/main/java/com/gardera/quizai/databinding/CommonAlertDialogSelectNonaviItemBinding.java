/*
 * Binds the non-navigation select item layout: a RelativeLayout root holding one required
 * TextView. Each inflate overload reads the layout and calls bind, which finds the TextView by id
 * under the root and either builds the binding or throws a NullPointerException naming the absent
 * view.
 */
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

public final class CommonAlertDialogSelectNonaviItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView iknowAlertDialogSelectItemText;

  private CommonAlertDialogSelectNonaviItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView iknowAlertDialogSelectItemText) {
    this.rootView = rootView;
    this.iknowAlertDialogSelectItemText = iknowAlertDialogSelectItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAlertDialogSelectNonaviItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAlertDialogSelectNonaviItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the new root without attaching it; attaching
    // is done next, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_alert_dialog_select_nonavi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAlertDialogSelectNonaviItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below; reaching
    // the return inside it means every required view was found.
    missingId: {
      id = R.id.iknow_alert_dialog_select_item_text;
      TextView iknowAlertDialogSelectItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogSelectItemText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root other than RelativeLayout throws
      // ClassCastException.
      return new CommonAlertDialogSelectNonaviItemBinding((RelativeLayout) rootView,
          iknowAlertDialogSelectItemText);
    }
    // The id still holds the lookup that failed, and its resource name goes into the message so
    // the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
