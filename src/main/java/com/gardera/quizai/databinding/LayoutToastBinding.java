/*
 * Inflates a toast layout with a RelativeLayout root and finds the message view, a TagTextView, by
 * id beneath it. If that view is absent, bind throws a NullPointerException naming the missing
 * id's resource. A mismatched layout therefore fails as soon as it is bound.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;
import com.syronix.design.tag.TagTextView;

import androidx.viewbinding.ViewBindings;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TagTextView toastMessage;

  private LayoutToastBinding(@NonNull RelativeLayout rootView, @NonNull TagTextView toastMessage) {
    this.rootView = rootView;
    this.toastMessage = toastMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when asked, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the search so the error path after the block can name it.
      id = R.id.toast_message;
      TagTextView toastMessage = (TagTextView) ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout, otherwise
      // ClassCastException is thrown.
      return new LayoutToastBinding((RelativeLayout) rootView, toastMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
