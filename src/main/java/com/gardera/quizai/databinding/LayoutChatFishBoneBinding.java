/*
 * Gives typed access to the fish-bone chat layout, a FrameLayout root holding a slider ImageView
 * and a LinearLayout. inflate creates the layout, optionally adds it to a parent and then calls
 * bind. bind requires both children and throws NullPointerException naming the first id it cannot
 * find.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutChatFishBoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSlider;

  @NonNull
  public final LinearLayout llFishBone;

  private LayoutChatFishBoneBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSlider,
      @NonNull LinearLayout llFishBone) {
    this.rootView = rootView;
    this.ivSlider = ivSlider;
    this.llFishBone = llFishBone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatFishBoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatFishBoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that bind receives the layout's own root; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_chat_fish_bone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatFishBoneBinding bind(@NonNull View rootView) {
    int id;
    // ivSlider is checked before llFishBone, and id tracks the current lookup so the error reports
    // the missing one.
    missingId: {
      id = R.id.ivSlider;
      ImageView ivSlider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSlider == null) {
        break missingId;
      }

      id = R.id.llFishBone;
      LinearLayout llFishBone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFishBone == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new LayoutChatFishBoneBinding((FrameLayout) rootView, ivSlider, llFishBone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
