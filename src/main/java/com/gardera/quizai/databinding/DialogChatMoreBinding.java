/*
 * Typed access to the dialog_chat_more layout with no view fields: the binding only owns the root.
 * Inflate and bind overloads pass R.layout.dialog_chat_more to ViewDataBinding and cast the
 * result; the short ones supply DataBindingUtil's default component.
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
 * Binding for dialog_chat_more with no variables. The chat "more" dialog; no code reads its views.
 */
public abstract class DialogChatMoreBinding extends ViewDataBinding {

    /**
     * Only the base state is set; the root is reached through the base class.
     */
    public DialogChatMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * attachToRoot true adds the inflated layout to root, which may be null.
     */
    @NonNull
    public static DialogChatMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of a dialog_chat_more layout.
     */
    @NonNull
    public static DialogChatMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is passed straight on; null is allowed.
     */
    @Deprecated
    @NonNull
    public static DialogChatMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogChatMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_more, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root has no parent layout params.
     */
    @Deprecated
    @NonNull
    public static DialogChatMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogChatMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_more, null, false, component);
    }

    @Deprecated
    public static DialogChatMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogChatMoreBinding)bind(component, view, R.layout.dialog_chat_more);
    }
}
