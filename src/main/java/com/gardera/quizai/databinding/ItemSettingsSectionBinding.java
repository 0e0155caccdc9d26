/*
 * Abstract data-binding base for the item_settings_section layout: it holds the bound MineItem and
 * offers static inflate and bind factories that all reach ViewDataBinding with that layout id. The
 * overloads without a component fetch DataBindingUtil's default component and delegate to the
 * component-taking ones. The concrete subclass supplies setItem, and it must write mItem for
 * getItem to return the value.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;

import syrania.MineItem;

public abstract class ItemSettingsSectionBinding extends ViewDataBinding {
  /**
   * Current row data. It stays null until setItem is called, and it is protected so the concrete
   * binding can write it.
   */
  @Nullable
  protected MineItem mItem;

  public ItemSettingsSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MineItem item);

  @Nullable
  public MineItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so every inflate path ends in inflateInternal with
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsSectionBinding>inflateInternal(inflater, R.layout.item_settings_section, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not attached to
    // any ViewGroup and the caller must add it.
    return ViewDataBinding.<ItemSettingsSectionBinding>inflateInternal(inflater, R.layout.item_settings_section, null, false, component);
  }

  public static ItemSettingsSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_settings_section.
    return (ItemSettingsSectionBinding)bind(component, view, R.layout.item_settings_section);
  }
}
