/*
 * Holds a typed reference to the CacheHybridWebView of the subscribe web fragment layout and to an
 * optional SubscribeViewModel. It provides inflate and bind entry points for
 * fragment_subscribe_web. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated variants, which call the data binding library and cast its result to
 * this type. A subclass implements setViewModel. getViewModel returns mViewModel as stored, null
 * before any assignment.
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
import com.syronix.widget.CacheHybridWebView;

import app.subscribe.web.SubscribeViewModel;

public abstract class FragmentSubscribeWebBinding extends ViewDataBinding {

    @NonNull
    public final CacheHybridWebView webView;

    /**
     * Assigned by the subclass's setViewModel and read back by getViewModel.
     */
    protected SubscribeViewModel mViewModel;

    /**
     * The web view comes from the subclass's bindings array; _localFieldCount sizes the base
     * class's tracking of observed fields.
     */
    public FragmentSubscribeWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CacheHybridWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable SubscribeViewModel viewModel);

    @Nullable
    public SubscribeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSubscribeWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless one was set on
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubscribeWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubscribeWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSubscribeWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the library adds the inflated view to root before the cast
        // binding is returned.
        return (FragmentSubscribeWebBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subscribe_web, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSubscribeWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means the returned root is detached and has no layout
        // parameters from a container.
        return (FragmentSubscribeWebBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subscribe_web, null, false, component);
    }

    @Deprecated
    public static FragmentSubscribeWebBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout, using the inherited lookup by layout id.
        return (FragmentSubscribeWebBinding)bind(component, view, R.layout.fragment_subscribe_web);
    }
}
