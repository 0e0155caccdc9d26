/*
 * Declares the abstract binding base for fragment_debug. It exposes one view, the settingsList
 * RecyclerView, and has no variables. The public inflate and bind forms supply
 * DataBindingUtil.getDefaultComponent() and call the deprecated forms that take the component as
 * Object. Those forms pass R.layout.fragment_debug to ViewDataBinding.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.gardera.quizai.R;

/**
 * Binding for fragment_debug with no variables. DebugFragment: the list of debug settings.
 */
public abstract class FragmentDebugBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor; FragmentDebugBindingImpl passes the view mapped at index
     * 1, the view with id settings_list.
     */
    @NonNull
    public final RecyclerView settingsList;

    /**
     * The RecyclerView argument is stored as is; super receives the component, the root and the
     * count of observed fields.
     */
    public FragmentDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView settingsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsList = settingsList;
    }

    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Calls the deprecated four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent argument, so the result is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDebugBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because R.layout.fragment_debug yields a FragmentDebugBinding.
        return (FragmentDebugBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_debug, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false return a view with no parent; the caller adds getRoot() where it
        // is needed.
        return (FragmentDebugBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_debug, null, false, component);
    }

    @Deprecated
    public static FragmentDebugBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here selects the binding class for the given view.
        return (FragmentDebugBinding)bind(component, view, R.layout.fragment_debug);
    }
}
