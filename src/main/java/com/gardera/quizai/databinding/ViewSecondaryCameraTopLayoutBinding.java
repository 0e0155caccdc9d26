/*
 * Gives the inflate and bind entry points for the view_secondary_camera_top_layout binding. It
 * exposes one view, freeUseBannerView, which the implementation's constructor supplies after
 * finding it by id. Each overload without a component argument adds
 * DataBindingUtil.getDefaultComponent() and calls the deprecated overload with the same shape.
 * That overload inflates or wraps the layout through ViewDataBinding and casts the result to this
 * type.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.views.FreeUseBannerView;

import com.gardera.quizai.R;

/**
 * Binding for view_secondary_camera_top_layout with no variables. The top overlay of SecondaryCameraFragment (inflated from a ViewStub): the free-use banner.
 */
public abstract class ViewSecondaryCameraTopLayoutBinding extends ViewDataBinding {

    /**
     * Taken from slot 1 of the implementation's bindings array, the view with id
     * free_use_banner_view.
     */
    @NonNull
    public final FreeUseBannerView freeUseBannerView;

    /**
     * _localFieldCount counts the observable fields the subclass watches; the implementation
     * passes 0.
     */
    public ViewSecondaryCameraTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FreeUseBannerView freeUseBannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.freeUseBannerView = freeUseBannerView;
    }

    @NonNull
    public static ViewSecondaryCameraTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new root to root immediately; false uses root only for layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSecondaryCameraTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSecondaryCameraTopLayoutBinding bind(@NonNull View view) {
        // view must be the root of an inflated view_secondary_camera_top_layout, or the cast
        // further down fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSecondaryCameraTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal hands back a plain ViewDataBinding, so the result is cast to this type.
        return (ViewSecondaryCameraTopLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_secondary_camera_top_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewSecondaryCameraTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent drops the root element's layout_ attributes; the caller sets params when
        // it adds the view.
        return (ViewSecondaryCameraTopLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_secondary_camera_top_layout, null, false, component);
    }

    @Deprecated
    public static ViewSecondaryCameraTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the given component on instead of the default one.
        return (ViewSecondaryCameraTopLayoutBinding)bind(component, view, R.layout.view_secondary_camera_top_layout);
    }
}
