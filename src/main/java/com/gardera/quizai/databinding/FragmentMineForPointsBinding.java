/*
 * Declares the typed holder for the fragment_mine_for_points layout, with thirteen view fields and
 * one MineViewModel4Points slot. A concrete subclass supplies the views to the constructor and
 * implements setViewModel. This class only stores the views and returns the model from
 * getViewModel. The inflate overloads pass R.layout.fragment_mine_for_points to
 * ViewDataBinding.inflateInternal, using DataBindingUtil.getDefaultComponent when no component is
 * given. The bind overloads attach to an already inflated view the same way.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import syrania.MineViewModel4Points;

public abstract class FragmentMineForPointsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View debugEntrance;

  @NonNull
  public final LinearLayout llNavTitle;

  @NonNull
  public final TextView loginOutTv;

  @NonNull
  public final ConstraintLayout mineAppBar;

  @NonNull
  public final ImageView mineAvatar;

  @NonNull
  public final TextView mineModifyGradeTv;

  @NonNull
  public final ImageView mineModifyNickname;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView versionTv;

  /**
   * Null until the subclass's setViewModel runs, and returned unchanged by getViewModel.
   */
  protected MineViewModel4Points mViewModel;

  /**
   * Assigns each view in parameter order. The int goes to ViewDataBinding as the number of
   * observable slots.
   */
  public FragmentMineForPointsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout barLayout, FrameLayout contentLayout, View debugEntrance,
      LinearLayout llNavTitle, TextView loginOutTv, ConstraintLayout mineAppBar,
      ImageView mineAvatar, TextView mineModifyGradeTv, ImageView mineModifyNickname,
      RecyclerView recyclerView, NestedScrollView scrollView, TextView tv, TextView versionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barLayout = barLayout;
    this.contentLayout = contentLayout;
    this.debugEntrance = debugEntrance;
    this.llNavTitle = llNavTitle;
    this.loginOutTv = loginOutTv;
    this.mineAppBar = mineAppBar;
    this.mineAvatar = mineAvatar;
    this.mineModifyGradeTv = mineModifyGradeTv;
    this.mineModifyNickname = mineModifyNickname;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tv = tv;
    this.versionTv = versionTv;
  }

  /**
   * Abstract so the subclass controls whether storing the model also registers it and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable MineViewModel4Points viewModel);

  @Nullable
  public MineViewModel4Points getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMineForPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-taking overload, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineForPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters. When true, the inflated
    // layout is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineForPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path with a parent ends here. The component may be null.
    return ViewDataBinding.<FragmentMineForPointsBinding>inflateInternal(inflater, com.gardera.quizai.R.layout.fragment_mine_for_points, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMineForPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless variant: the root is inflated with null parent and attachToRoot false.
    return ViewDataBinding.<FragmentMineForPointsBinding>inflateInternal(inflater, com.gardera.quizai.R.layout.fragment_mine_for_points, null, false, component);
  }

  public static FragmentMineForPointsBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_mine_for_points using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineForPointsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout resolves to a FragmentMineForPointsBinding
    // subclass.
    return (FragmentMineForPointsBinding)bind(component, view, com.gardera.quizai.R.layout.fragment_mine_for_points);
  }
}
