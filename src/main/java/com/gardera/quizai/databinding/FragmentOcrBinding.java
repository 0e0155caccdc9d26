/*
 * Declares the typed holder for the fragment_ocr layout: four view fields, an OtherViewModel slot,
 * and inflate and bind factories. The inflate overloads end in ViewDataBinding.inflateInternal
 * with R.layout.fragment_ocr. The bind overloads cast the result of ViewDataBinding.bind to this
 * type. The subclass fills the views through the constructor and decides in setViewModel what
 * storing a model does.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.views.OutLineScanView;

import app.ocr.OtherViewModel;

public abstract class FragmentOcrBinding extends ViewDataBinding {
  @NonNull
  public final OutLineScanView asasScanAnim;

  @NonNull
  public final AppCompatImageView ocrCloseBtn;

  @NonNull
  public final RelativeLayout searchManyQuestionsContentLayout;

  @NonNull
  public final ImageView searchManyQuestionsImage;

  /**
   * Written only by the subclass, read by getViewModel, and null until set.
   */
  protected OtherViewModel mViewModel;

  /**
   * Stores the four views as given. _localFieldCount goes to ViewDataBinding as the observable
   * slot count.
   */
  public FragmentOcrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutLineScanView asasScanAnim, AppCompatImageView ocrCloseBtn,
      RelativeLayout searchManyQuestionsContentLayout, ImageView searchManyQuestionsImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asasScanAnim = asasScanAnim;
    this.ocrCloseBtn = ocrCloseBtn;
    this.searchManyQuestionsContentLayout = searchManyQuestionsContentLayout;
    this.searchManyQuestionsImage = searchManyQuestionsImage;
  }

  public abstract void setViewModel(@Nullable OtherViewModel viewModel);

  @Nullable
  public OtherViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOcrBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and otherwise behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path with a parent ends here.
    return ViewDataBinding.<FragmentOcrBinding>inflateInternal(inflater, com.gardera.quizai.R.layout.fragment_ocr, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless variant: null parent, attachToRoot false.
    return ViewDataBinding.<FragmentOcrBinding>inflateInternal(inflater, com.gardera.quizai.R.layout.fragment_ocr, null, false, component);
  }

  public static FragmentOcrBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_ocr using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOcrBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout resolves to a FragmentOcrBinding subclass.
    return (FragmentOcrBinding)bind(component, view, com.gardera.quizai.R.layout.fragment_ocr);
  }
}
