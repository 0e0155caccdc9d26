/*
 * Declares the typed binding for the row layout that the item and handler variables drive. It
 * holds public references to six child views and protected slots for a MineItem and an
 * ItemActionHandler. The abstract setters leave it to a subclass to decide how a new value reaches
 * the views. Every static inflate and bind overload ends in ViewDataBinding with one fixed layout
 * id, so the library picks the concrete binding class for that layout.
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
import androidx.databinding.ViewDataBinding;

import syrania.ItemActionHandler;
import syrania.MineItem;

public abstract class ItemMineBinding extends ViewDataBinding {
  /**
   * Only subclass setters write these two fields, and the getters return them as stored, which can
   * be null before anything is set.
   */
  protected ItemActionHandler mHandler;

  protected MineItem mItem;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView redDotTips;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  /**
   * The subclass finds the child views and passes them in already cast; _localFieldCount tells the
   * base class how many observable fields it may register, such as an item it listens to.
   */
  public ItemMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, ImageView icon, LinearLayout llContent, TextView redDotTips, View vBottom,
      View vTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.icon = icon;
    this.llContent = llContent;
    this.redDotTips = redDotTips;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  public abstract void setHandler(@Nullable ItemActionHandler handler);

  @Nullable
  public ItemActionHandler getHandler() {
    return mHandler;
  }

  public abstract void setItem(@Nullable MineItem item);

  @Nullable
  public MineItem getItem() {
    return mItem;
  }

  /**
   * The non-deprecated overloads pass a null component and forward to the deprecated ones, so
   * there is a single path into the library.
   */
  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater rules, attachToRoot true adds the inflated row to root, while false
    // uses root only for layout parameters and returns a detached row.
    return ViewDataBinding.<ItemMineBinding>inflateInternal(inflater, 2131558666, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent selects the two-argument Object overload, so the row comes back
    // detached with default layout parameters.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMineBinding>inflateInternal(inflater, 2131558666, null, false, component);
  }

  public static ItemMineBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already come from the same layout id that inflate uses, or the cast of the
    // library's result can fail.
    return (ItemMineBinding)bind(component, view, 2131558666);
  }
}
