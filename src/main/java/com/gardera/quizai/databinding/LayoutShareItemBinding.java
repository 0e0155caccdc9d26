/*
 * Binds a share-list row whose root is itself the platform text view. Binding therefore needs no
 * child lookup, and both fields refer to the same view.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

public final class LayoutShareItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView platformTv;

  private LayoutShareItemBinding(@NonNull TextView rootView, @NonNull TextView platformTv) {
    this.rootView = rootView;
    this.platformTv = platformTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added afterwards. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareItemBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, hence the explicit check. A root that is
    // not a TextView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView platformTv = (TextView) rootView;

    return new LayoutShareItemBinding((TextView) rootView, platformTv);
  }
}
