/*
 * Gives typed access to the views of one report selection item layout. inflate builds the tree and
 * calls bind, which takes the root as languageItem. bind then finds the background view and the
 * text by id, and throws naming the first id it cannot find. rootView and languageItem are the
 * same ConstraintLayout.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutReportItemSelectItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout languageItem;

  /**
   * Held as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View languageItemBg;

  @NonNull
  public final TextView languageItemText;

  private LayoutReportItemSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout languageItem, @NonNull View languageItemBg,
      @NonNull TextView languageItemText) {
    this.rootView = rootView;
    this.languageItem = languageItem;
    this.languageItemBg = languageItemBg;
    this.languageItemText = languageItemText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportItemSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportItemSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view itself when attachToParent is true; in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_report_item_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportItemSelectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the root itself, not a lookup, so no id is recorded here. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view message.
      ConstraintLayout languageItem = (ConstraintLayout) rootView;

      id = R.id.languageItemBg;
      View languageItemBg = ViewBindings.findChildViewById(rootView, id);
      if (languageItemBg == null) {
        break missingId;
      }

      id = R.id.languageItemText;
      TextView languageItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (languageItemText == null) {
        break missingId;
      }

      return new LayoutReportItemSelectItemBinding((ConstraintLayout) rootView, languageItem,
          languageItemBg, languageItemText);
    }
    // id still holds the id of the failed lookup, for example languageItemText's when only the
    // text is missing. getResourceName turns that id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
