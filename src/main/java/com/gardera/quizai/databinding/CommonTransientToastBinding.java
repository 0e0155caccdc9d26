/*
 * Binds the transient toast layout: a RelativeLayout root with one required TextView for the
 * message. Each inflate overload loads the layout and calls bind, which finds common_toast_message
 * under the root and builds the binding, or throws a NullPointerException naming the id if it is
 * absent.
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

public final class CommonTransientToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commonToastMessage;

  private CommonTransientToastBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commonToastMessage) {
    this.rootView = rootView;
    this.commonToastMessage = commonToastMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTransientToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTransientToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params without attaching; attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_transient_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTransientToastBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path after it, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.common_toast_message;
      TextView commonToastMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commonToastMessage == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root other than RelativeLayout throws ClassCastException.
      return new CommonTransientToastBinding((RelativeLayout) rootView, commonToastMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
