/*
 * Gives the inflate and bind entry points for the view_main_camera_top_layout binding. Unlike a
 * layout with no ids, this binding exposes one view, freeUseBannerView, which the implementation's
 * constructor passes in. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those inflate or
 * wrap the layout through ViewDataBinding and cast the result to this type.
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
 * Binding for view_main_camera_top_layout with no variables. The top overlay of MainCameraFragment (inflated from a ViewStub): the free-use banner.
 */
public abstract class ViewMainCameraTopLayoutBinding extends ViewDataBinding {

    /**
     * Filled from slot 1 of the implementation's bindings array, the view whose id is
     * free_use_banner_view.
     */
    @NonNull
    public final FreeUseBannerView freeUseBannerView;

    /**
     * _localFieldCount is the count of observable fields the subclass watches; its implementation
     * passes 0.
     */
    public ViewMainCameraTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FreeUseBannerView freeUseBannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.freeUseBannerView = freeUseBannerView;
    }

    @NonNull
    public static ViewMainCameraTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to root at once; false only takes layout params
        // from root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMainCameraTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMainCameraTopLayoutBinding bind(@NonNull View view) {
        // view must be the root of an inflated view_main_camera_top_layout, or the cast below
        // fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewMainCameraTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a plain ViewDataBinding, so the cast narrows it to this type.
        return (ViewMainCameraTopLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_main_camera_top_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewMainCameraTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the root element's layout_ attributes are not applied; the caller
        // sets params when adding the view.
        return (ViewMainCameraTopLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_main_camera_top_layout, null, false, component);
    }

    @Deprecated
    public static ViewMainCameraTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the given component instead of the default one.
        return (ViewMainCameraTopLayoutBinding)bind(component, view, R.layout.view_main_camera_top_layout);
    }
}
