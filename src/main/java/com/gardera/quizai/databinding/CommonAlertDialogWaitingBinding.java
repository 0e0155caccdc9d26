/*
 * Binds the waiting dialog layout: a LinearLayout root with a nested LinearLayout and a message
 * TextView, both required. The inflate overloads load the layout and call bind, which looks the
 * two views up in order; the first one not found stops the search and its id name is reported in a
 * NullPointerException.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class CommonAlertDialogWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstLoadingPosition;

  @NonNull
  public final TextView iknowAlertDialogWaitingMessage;

  private CommonAlertDialogWaitingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstLoadingPosition,
      @NonNull TextView iknowAlertDialogWaitingMessage) {
    this.rootView = rootView;
    this.firstLoadingPosition = firstLoadingPosition;
    this.iknowAlertDialogWaitingMessage = iknowAlertDialogWaitingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAlertDialogWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAlertDialogWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params without attaching; the manual addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_alert_dialog_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAlertDialogWaitingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The id is set before each lookup so that a break leaves it on the view that failed; for
    // example, if first_loading_position is found but the message is not, id is
    // iknow_alert_dialog_waiting_message when the throw runs.
    missingId: {
      id = R.id.first_loading_position;
      LinearLayout firstLoadingPosition = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLoadingPosition == null) {
        break missingId;
      }

      id = R.id.iknow_alert_dialog_waiting_message;
      TextView iknowAlertDialogWaitingMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogWaitingMessage == null) {
        break missingId;
      }

      // Only reached once both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new CommonAlertDialogWaitingBinding((LinearLayout) rootView,
          firstLoadingPosition, iknowAlertDialogWaitingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
