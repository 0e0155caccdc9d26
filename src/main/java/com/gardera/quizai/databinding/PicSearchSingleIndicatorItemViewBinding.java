package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class that corresponds to the `pic_search_single_indicator_item_view.xml` file.
 */
public final class PicSearchSingleIndicatorItemViewBinding implements ViewBinding {
  /**
   * RelativeLayout root with three required children: dot, ivGif and number.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final TextView number;

  private PicSearchSingleIndicatorItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dot, @NonNull ImageView ivGif, @NonNull TextView number) {
    this.rootView = rootView;
    this.dot = dot;
    this.ivGif = ivGif;
    this.number = number;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code pic_search_single_indicator_item_view} static structure from the XML
   * file. Returns a new binding object.
   */
  @NonNull
  public static PicSearchSingleIndicatorItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code pic_search_single_indicator_item_view} from the XML file, adding it to
   * {@code parent} when {@code attachToParent} is true. Returns a new binding object.
   */
  @NonNull
  public static PicSearchSingleIndicatorItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when asked. attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.pic_search_single_indicator_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} hierarchy to the variables of {@code PicSearchSingleIndicatorItemViewBinding}.
   */
  @NonNull
  public static PicSearchSingleIndicatorItemViewBinding bind(@NonNull View root) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // Children are checked in field order, and id is reassigned before each lookup, so only the
      // first missing one is reported. For example, if both iv_gif and number are absent, the
      // message names iv_gif.
      id = R.id.dot;
      ImageView dot = (ImageView) ViewBindings.findChildViewById(root, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = (TextView) ViewBindings.findChildViewById(root, id);
      if (number == null) {
        break missingId;
      }

      // ClassCastException if the layout root is not a RelativeLayout.
      return new PicSearchSingleIndicatorItemViewBinding((RelativeLayout) root, dot, ivGif,
          number);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
