package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardera.quizai.R;

/**
 * A view binding class that corresponds to the `tab_center_select_item_view.xml` file.
 */
public final class TabCenterSelectItemViewBinding implements ViewBinding {
  /**
   * The layout is a lone TextView, so rootView and textView refer to the same object.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private TabCenterSelectItemViewBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code tab_center_select_item_view} static structure from the XML
   * file. Returns a new binding object.
   */
  @NonNull
  public static TabCenterSelectItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code tab_center_select_item_view} from the XML file, adding it to
   * {@code parent} when {@code attachToParent} is true. Returns a new binding object.
   */
  @NonNull
  public static TabCenterSelectItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.tab_center_select_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} hierarchy to the variables of {@code TabCenterSelectItemViewBinding}.
   */
  @NonNull
  public static TabCenterSelectItemViewBinding bind(@NonNull View view) {
    // A null view fails with the message "rootView" before the cast.
    if(view == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException.
    TextView textView = (TextView) view;

    return new TabCenterSelectItemViewBinding((TextView) view, textView);
  }
}
