/*
 * Gives the inflate and bind entry points for the view_main_camera_center_layout binding. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads. Those call ViewDataBinding to inflate or wrap the layout and cast
 * the result to this type. The binding has no view fields, so callers reach the views only through
 * getRoot().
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

/**
 * Binding for view_main_camera_center_layout with no variables. The centre overlay of MainCameraFragment (inflated from a ViewStub); no code reads its views.
 */
public abstract class ViewMainCameraCenterLayoutBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observable fields the subclass watches; its implementation
     * passes 0.
     */
    public ViewMainCameraCenterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewMainCameraCenterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to root right away; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMainCameraCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMainCameraCenterLayoutBinding bind(@NonNull View view) {
        // view must be the root of an inflated view_main_camera_center_layout for the cast further
        // down to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewMainCameraCenterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a plain ViewDataBinding, so the cast narrows it to this layout's
        // type.
        return (ViewMainCameraCenterLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_main_camera_center_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewMainCameraCenterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root element's layout_ attributes are dropped; the caller
        // supplies params when it adds the view.
        return (ViewMainCameraCenterLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_main_camera_center_layout, null, false, component);
    }

    @Deprecated
    public static ViewMainCameraCenterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The explicit component is handed to the new binding.
        return (ViewMainCameraCenterLayoutBinding)bind(component, view, R.layout.view_main_camera_center_layout);
    }
}
