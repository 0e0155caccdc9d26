/*
 * Gives typed access to the right-hand app bar layout: a coin LinearLayout with its text, a dot
 * ImageView and a text view. inflate builds the view tree unattached and adds it to a parent only
 * on request, then passes the root to bind. bind finds each required child by id in a fixed order
 * and throws NullPointerException naming the first one absent. The constructor is private, so a
 * built instance never holds a null view.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutAppBarRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout customRightCoinLayout;

  @NonNull
  public final TextView customRightCoinTv;

  @NonNull
  public final ImageView customRightDotIv;

  @NonNull
  public final TextView customRightTextTv;

  private LayoutAppBarRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout customRightCoinLayout, @NonNull TextView customRightCoinTv,
      @NonNull ImageView customRightDotIv, @NonNull TextView customRightTextTv) {
    this.rootView = rootView;
    this.customRightCoinLayout = customRightCoinLayout;
    this.customRightCoinTv = customRightCoinTv;
    this.customRightDotIv = customRightDotIv;
    this.customRightTextTv = customRightTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppBarRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and the root's layout_
    // attributes are dropped for lack of a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppBarRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_app_bar_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppBarRightBinding bind(@NonNull View rootView) {
    int id;
    // Order is coin layout, coin text, dot, text; if both the coin text and dot are missing, the
    // message names the coin text.
    missingId: {
      id = R.id.custom_right_coin_layout;
      LinearLayout customRightCoinLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (customRightCoinLayout == null) {
        break missingId;
      }

      id = R.id.custom_right_coin_tv;
      TextView customRightCoinTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customRightCoinTv == null) {
        break missingId;
      }

      id = R.id.custom_right_dot_iv;
      ImageView customRightDotIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (customRightDotIv == null) {
        break missingId;
      }

      id = R.id.custom_right_text_tv;
      TextView customRightTextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customRightTextTv == null) {
        break missingId;
      }

      // rootView has to be a ConstraintLayout, otherwise this cast fails after all four lookups
      // succeeded.
      return new LayoutAppBarRightBinding((ConstraintLayout) rootView, customRightCoinLayout,
          customRightCoinTv, customRightDotIv, customRightTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
