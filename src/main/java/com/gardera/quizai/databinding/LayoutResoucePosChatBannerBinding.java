/*
 * Gives typed access to the views of the chat resource banner layout, whose root is a
 * RelativeLayout. inflate builds the tree and calls bind. bind finds the icon, close button,
 * content text and action text by id in that order, and throws naming the first id that is
 * missing. The root is stored twice, as rootView and as rlLayoutResPosBanner.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutResoucePosChatBannerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlLayoutResPosBanner;

  /**
   * Held as an ImageView, so the view under this id must be an ImageView or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView tvCloseBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGetItBtn;

  private LayoutResoucePosChatBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rlLayoutResPosBanner,
      @NonNull ImageView tvCloseBtn, @NonNull TextView tvContent, @NonNull TextView tvGetItBtn) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlLayoutResPosBanner = rlLayoutResPosBanner;
    this.tvCloseBtn = tvCloseBtn;
    this.tvContent = tvContent;
    this.tvGetItBtn = tvGetItBtn;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResoucePosChatBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResoucePosChatBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only resolves layout params. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_resouce_pos_chat_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResoucePosChatBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The banner layout is the root itself, so this step cannot fail and does not change id.
      RelativeLayout rlLayoutResPosBanner = (RelativeLayout) rootView;

      id = R.id.tvCloseBtn;
      ImageView tvCloseBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBtn == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGetItBtn;
      TextView tvGetItBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetItBtn == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The root is cast to RelativeLayout for
      // rootView.
      return new LayoutResoucePosChatBannerBinding((RelativeLayout) rootView, ivIcon,
          rlLayoutResPosBanner, tvCloseBtn, tvContent, tvGetItBtn);
    }
    // For example, if tvContent is absent, id still holds R.id.tvContent here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
