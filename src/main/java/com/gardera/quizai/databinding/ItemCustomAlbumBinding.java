/*
 * View binding for a custom album cell that holds a single photo image inside a ConstraintLayout
 * root. inflate creates the view and then calls bind, which looks up the image by id and fails
 * fast if it is absent.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCustomAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoIv;

  private ItemCustomAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photoIv) {
    this.rootView = rootView;
    this.photoIv = photoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root afterwards only when asked. When
    // attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(2131558658, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAlbumBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup skip the constructor and fall through to the error,
    // with id still holding the id that was searched for.
    missingId: {
      id = R.id.photo_iv;
      ImageView photoIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of any other type throws ClassCastException.
      return new ItemCustomAlbumBinding((ConstraintLayout) rootView, photoIv);
    }
    // The id is turned into its resource name so that the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
