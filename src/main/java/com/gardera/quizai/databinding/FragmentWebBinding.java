/*
 * Holds typed references to the two FrameLayouts of the fragment_web layout and supplies its
 * inflate and bind entry points. Unlike the other bindings here, it declares no view model and no
 * setter. The overloads without a component forward DataBindingUtil's default component to the
 * deprecated variants, which ask the data binding library for the binding and cast it to this
 * type.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;

public abstract class FragmentWebBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * The subclass passes 0 for _localFieldCount, because no observed fields exist. rootLayout is
     * the layout's root view, while frameContainer is a child inside it.
     */
    public FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frameContainer, FrameLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null when none was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Setting attachToRoot to true adds the inflated tree to root as well as returning the
        // binding.
        return (FragmentWebBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_web, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent, so the caller must add the root to a container
        // itself.
        return (FragmentWebBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_web, null, false, component);
    }

    @Deprecated
    public static FragmentWebBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an existing view through the inherited helper keyed by the
        // fragment_web layout.
        return (FragmentWebBinding)bind(component, view, R.layout.fragment_web);
    }
}
