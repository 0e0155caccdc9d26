/*
 * Declares the abstract binding base for fragment_home. It exposes three views, a
 * BottomTabContainerView, a FrameLayout and a FragmentTabHost, and has no variables. The public
 * inflate and bind forms supply DataBindingUtil.getDefaultComponent() and call the deprecated
 * forms that take the component as Object. Those forms pass R.layout.fragment_home to
 * ViewDataBinding.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import com.gardera.quizai.views.BottomTabContainerView;
import com.gardera.quizai.views.FragmentTabHost;

import com.gardera.quizai.R;

/**
 * Binding for fragment_home with no variables: the tab host, the tab content container and the bottom tab bar.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * FragmentHomeBindingImpl fills this from bindings[3], the view with id bottomView.
     */
    @NonNull
    public final BottomTabContainerView bottomView;

    /**
     * Filled from bindings[2], the view with id fragment_container.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Filled from bindings[1], the view with id tabhost.
     */
    @NonNull
    public final FragmentTabHost tabhost;

    /**
     * The parameter order is bottomView, fragmentContainer, tabhost, which reverses the index
     * order in the Impl. A caller must match this order and not the order of the ids.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BottomTabContainerView bottomView,
        FrameLayout fragmentContainer,
        FragmentTabHost tabhost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.fragmentContainer = fragmentContainer;
        this.tabhost = tabhost;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Calls the deprecated four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent argument, so the inflated root is left unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because R.layout.fragment_home yields a FragmentHomeBinding.
        return (FragmentHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false return a view with no parent.
        return (FragmentHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here selects the binding class for the given view.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
