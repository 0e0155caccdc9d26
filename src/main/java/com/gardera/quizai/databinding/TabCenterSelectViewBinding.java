package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.views.SlowlyRecyclerView;
import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class that corresponds to the `tab_center_select_view.xml` file.
 */
public final class TabCenterSelectViewBinding implements ViewBinding {
  /**
   * ConstraintLayout root with five required children. contentLayout must be a SlowlyRecyclerView,
   * or the cast in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlowlyRecyclerView contentLayout;

  @NonNull
  public final ImageView dragTouchView;

  @NonNull
  public final ImageView dragTouchViewAnimationHelp;

  @NonNull
  public final ImageView icWhiteRing;

  @NonNull
  public final ImageView ivSelectorIndicator;

  private TabCenterSelectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlowlyRecyclerView contentLayout, @NonNull ImageView dragTouchView,
      @NonNull ImageView dragTouchViewAnimationHelp, @NonNull ImageView icWhiteRing,
      @NonNull ImageView ivSelectorIndicator) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dragTouchView = dragTouchView;
    this.dragTouchViewAnimationHelp = dragTouchViewAnimationHelp;
    this.icWhiteRing = icWhiteRing;
    this.ivSelectorIndicator = ivSelectorIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code tab_center_select_view} static structure from the XML
   * file. Returns a new binding object.
   */
  @NonNull
  public static TabCenterSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code tab_center_select_view} from the XML file, adding it to
   * {@code parent} when {@code attachToParent} is true. Returns a new binding object.
   */
  @NonNull
  public static TabCenterSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params. attachToParent true requires a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tab_center_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} hierarchy to the variables of {@code TabCenterSelectViewBinding}.
   */
  @NonNull
  public static TabCenterSelectViewBinding bind(@NonNull View root) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // Lookup order is content_layout, drag_touch_view, drag_touch_view_animation_help,
      // ic_white_ring, then iv_selector_indicator. Only the first id found missing is reported.
      id = R.id.content_layout;
      // A view with this id of another type throws ClassCastException instead of the missing-view
      // exception.
      SlowlyRecyclerView contentLayout = (SlowlyRecyclerView) ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.drag_touch_view;
      ImageView dragTouchView = (ImageView) ViewBindings.findChildViewById(root, id);
      if (dragTouchView == null) {
        break missingId;
      }

      id = R.id.drag_touch_view_animation_help;
      ImageView dragTouchViewAnimationHelp = (ImageView) ViewBindings.findChildViewById(root, id);
      if (dragTouchViewAnimationHelp == null) {
        break missingId;
      }

      id = R.id.ic_white_ring;
      ImageView icWhiteRing = (ImageView) ViewBindings.findChildViewById(root, id);
      if (icWhiteRing == null) {
        break missingId;
      }

      id = R.id.iv_selector_indicator;
      ImageView ivSelectorIndicator = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivSelectorIndicator == null) {
        break missingId;
      }

      // ClassCastException if the layout root is not a ConstraintLayout.
      return new TabCenterSelectViewBinding((ConstraintLayout) root, contentLayout, dragTouchView,
          dragTouchViewAnimationHelp, icWhiteRing, ivSelectorIndicator);
    }
    // Reached only through a break. id names the first child that was not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
