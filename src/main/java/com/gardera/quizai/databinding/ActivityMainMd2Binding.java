/*
 * Typed access to the activity_main_md2 layout: inflate and bind hand the layout resource to
 * ViewDataBinding, which builds the binding, and cast the result to this type. The shorter
 * overloads pass the default component from DataBindingUtil to the deprecated ones that take it
 * explicitly. The layout declares no variables, so a caller only reads main.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.FragmentContainerView;

import com.gardera.quizai.R;

/**
 * Binding for activity_main_md2 with no variables. main is the NavHostFragment's container.
 */
public abstract class ActivityMainMd2Binding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView main;

    /**
     * Subclasses pass the container already found in the view tree; _localFieldCount counts
     * observed fields.
     */
    public ActivityMainMd2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentContainerView main) {
        super(_bindingComponent, _root, _localFieldCount);
        this.main = main;
    }

    /**
     * attachToRoot true adds the inflated root to root; root may be null.
     */
    @NonNull
    public static ActivityMainMd2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainMd2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root view of an inflated activity_main_md2.
     */
    @NonNull
    public static ActivityMainMd2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainMd2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMainMd2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_md2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityMainMd2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached.
        return (ActivityMainMd2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_md2, null, false, component);
    }

    @Deprecated
    public static ActivityMainMd2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMainMd2Binding)bind(component, view, R.layout.activity_main_md2);
    }
}
