/*
 * Gives the entry points for getting the fragment_init binding. The inflate overloads inflate that
 * layout and return its binding, and the bind overloads wrap a view that has already been inflated
 * from it. The forms without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the matching deprecated overload. That overload then calls into ViewDataBinding and casts the
 * result to this type.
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
 * Binding for fragment_init with no variables and no bound views.
 */
public abstract class FragmentInitBinding extends ViewDataBinding {

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the implementation
     * passes 0.
     */
    public FragmentInitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding as a plain ViewDataBinding, hence the cast;
        // attachToRoot true adds the new root to root at once, false only takes layout params from
        // it.
        return (FragmentInitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_init, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the root element's layout_ attributes are not applied, so the caller
        // must give the view its own params when adding it.
        return (FragmentInitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_init, null, false, component);
    }

    @Deprecated
    public static FragmentInitBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated fragment_init layout, or the cast here cannot hold.
        return (FragmentInitBinding)bind(component, view, R.layout.fragment_init);
    }
}
