/*
 * Typed access to the activity_view_photo layout: callers inflate or bind it here, get the photo
 * view and the download button as fields, and set no variables. Every inflate and bind overload
 * ends in ViewDataBinding with R.layout.activity_view_photo and casts the result, the short ones
 * taking DataBindingUtil's default component.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import com.gardera.quizai.R;

/**
 * Binding for activity_view_photo with no variables. ViewPhotoActivity: the zoomable photo and the download button.
 */
public abstract class ActivityViewPhotoBinding extends ViewDataBinding {

    @NonNull
    public final Button btnDownload;

    @NonNull
    public final ImageViewTouch ivPhoto;

    /**
     * Views come in already found by the subclass, in parameter order rather than their order in
     * the layout.
     */
    public ActivityViewPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnDownload,
        ImageViewTouch ivPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDownload = btnDownload;
        this.ivPhoto = ivPhoto;
    }

    /**
     * root may be null; attachToRoot decides whether the inflated view is added to it.
     */
    @NonNull
    public static ActivityViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of an activity_view_photo layout.
     */
    @NonNull
    public static ActivityViewPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overloads take the component directly; null is allowed.
     */
    @Deprecated
    @NonNull
    public static ActivityViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityViewPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_view_photo, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent layout params.
     */
    @Deprecated
    @NonNull
    public static ActivityViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityViewPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_view_photo, null, false, component);
    }

    @Deprecated
    public static ActivityViewPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityViewPhotoBinding)bind(component, view, R.layout.activity_view_photo);
    }
}
