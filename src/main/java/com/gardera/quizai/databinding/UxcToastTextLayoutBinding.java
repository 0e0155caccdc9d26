package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syronix.design.tag.TagTextView;
import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class that corresponds to the `uxc_toast_text_layout.xml` file.
 */
public final class UxcToastTextLayoutBinding implements ViewBinding {
  /**
   * RelativeLayout root with one required TagTextView for the message.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view referenced by this binding.
   */
  @NonNull
  public final TagTextView uxcToastMessage;

  private UxcToastTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TagTextView uxcToastMessage) {
    this.rootView = rootView;
    this.uxcToastMessage = uxcToastMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code uxc_toast_text_layout} static structure from the XML
   * file. Returns a new binding object.
   */
  @NonNull
  public static UxcToastTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code uxc_toast_text_layout} from the XML file, adding it to
   * {@code parent} when {@code attachToParent} is true. Returns a new binding object.
   */
  @NonNull
  public static UxcToastTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.uxc_toast_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} hierarchy to the variables of {@code UxcToastTextLayoutBinding}.
   */
  @NonNull
  public static UxcToastTextLayoutBinding bind(@NonNull View root) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.uxc_toast_message;
      // A view under this id that is not a TagTextView throws ClassCastException. An absent view
      // instead gives the missing-view exception below.
      TagTextView uxcToastMessage = (TagTextView) ViewBindings.findChildViewById(root, id);
      if (uxcToastMessage == null) {
        break missingId;
      }

      // ClassCastException if the root is not a RelativeLayout.
      return new UxcToastTextLayoutBinding((RelativeLayout) root, uxcToastMessage);
    }
    // Only reached through the break, so id is the missing view's resource.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
