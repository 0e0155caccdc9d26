/*
 * Holds typed references to the eight views of the photo crop fragment layout and to an optional
 * HistoryViewModel, and provides the static ways to get an instance. The overloads without a
 * component pass DataBindingUtil's default component on to the component-taking variants. Those
 * variants give the fragment_photo_crop layout to the data binding library and cast the result to
 * this type. A subclass fills the final view fields through the constructor and implements
 * setViewModel. getViewModel only reads mViewModel back, so it returns null until a subclass
 * stores a model.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;
import com.gardera.quizai.ui.camera.common.photo.TouchImageView;
import com.gardera.quizai.views.PhotoCropSimplePhotoCropView;
import com.dradenor.camera.view.RotateAnimImageView;

import viewmodel.HistoryViewModel;

public abstract class FragmentPhotoCropBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout buttonsTopLayout;
    @NonNull
    public final ConstraintLayout commonPhotoCropButtons;
    @NonNull
    public final RotateAnimImageView commonPhotoCropRotateRight;
    @NonNull
    public final RelativeLayout commonPhotoLlBigPic;
    @NonNull
    public final RotateAnimImageView commonPhotoTvOk;
    @NonNull
    public final RotateAnimImageView commonRephotographText;
    @NonNull
    public final TouchImageView ivPortraitPreview;
    @NonNull
    public final PhotoCropSimplePhotoCropView vCropRect;

    /**
     * Written only by the subclass's setViewModel; outside code reads it through getViewModel.
     */
    protected HistoryViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observed local fields the binding tracks, and
     * the subclass passes 1 for the view model. Each view argument arrives already cast from the
     * bindings array and is stored once in a final field.
     */
    public FragmentPhotoCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout buttonsTopLayout, ConstraintLayout commonPhotoCropButtons,
        RotateAnimImageView commonPhotoCropRotateRight, RelativeLayout commonPhotoLlBigPic,
        RotateAnimImageView commonPhotoTvOk, RotateAnimImageView commonRephotographText,
        TouchImageView ivPortraitPreview, PhotoCropSimplePhotoCropView vCropRect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsTopLayout = buttonsTopLayout;
        this.commonPhotoCropButtons = commonPhotoCropButtons;
        this.commonPhotoCropRotateRight = commonPhotoCropRotateRight;
        this.commonPhotoLlBigPic = commonPhotoLlBigPic;
        this.commonPhotoTvOk = commonPhotoTvOk;
        this.commonRephotographText = commonRephotographText;
        this.ivPortraitPreview = ivPortraitPreview;
        this.vCropRect = vCropRect;
    }

    public abstract void setViewModel(@Nullable HistoryViewModel viewModel);

    @Nullable
    public HistoryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPhotoCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was set on DataBindingUtil, and it can be null when
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so no container supplies layout parameters to
        // the new root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPhotoCropBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPhotoCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the library builds the binding registered for
        // fragment_photo_crop. With attachToRoot true, the inflated view is also added to root.
        return (FragmentPhotoCropBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_crop, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPhotoCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentPhotoCropBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_crop, null, false, component);
    }

    @Deprecated
    public static FragmentPhotoCropBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the inherited three-argument bind resolves the binding
        // for this layout.
        return (FragmentPhotoCropBinding)bind(component, view, R.layout.fragment_photo_crop);
    }
}
