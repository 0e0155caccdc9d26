/*
 * Declares the abstract binding base for fragment_custom_album. It has no view fields and no
 * variables, so its overloads do nothing but pick the layout id and the binding component. The
 * public forms supply DataBindingUtil.getDefaultComponent() and call the deprecated forms, which
 * hand the work to ViewDataBinding.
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
 * Binding for fragment_custom_album with no variables. The custom album screen; no code reads its views.
 */
public abstract class FragmentCustomAlbumBinding extends ViewDataBinding {

    /**
     * Passes all three arguments straight to ViewDataBinding; there are no views to store.
     */
    public FragmentCustomAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentCustomAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Calls the deprecated four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCustomAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the deprecated two-argument form, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCustomAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCustomAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the result of inflateInternal instead of giving it an explicit type argument; the
        // cast holds because this layout id produces this binding type.
        return (FragmentCustomAlbumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_custom_album, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCustomAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false mean the inflated view is returned without a parent.
        return (FragmentCustomAlbumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_custom_album, null, false, component);
    }

    @Deprecated
    public static FragmentCustomAlbumBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that is already inflated; the layout id tells bind which
        // binding type to build.
        return (FragmentCustomAlbumBinding)bind(component, view, R.layout.fragment_custom_album);
    }
}
