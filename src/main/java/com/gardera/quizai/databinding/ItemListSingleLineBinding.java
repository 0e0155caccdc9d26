/*
 * Base type for a single-line dialog list row binding: it holds one TextView, text1, plus
 * QuestionAiBaseDialog's DialogItem and DialogClickListener variables, and it provides static
 * factories. The inflate overloads without a component use DataBindingUtil's default component and
 * delegate to the overloads that call inflateInternal with the item_list_single_line layout. bind
 * wraps an existing view of that layout. The subclass implements setItem and setListener, and with
 * them what is shown and what a click does.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.views.dialog.QuestionAiBaseDialog;

public abstract class ItemListSingleLineBinding extends ViewDataBinding {
    @NonNull
    public final TextView text1;
    /**
     * Protected so the subclass setters can assign them; the subclass click callback reads both at
     * click time.
     */
    protected QuestionAiBaseDialog.DialogItem mItem;
    protected QuestionAiBaseDialog.DialogClickListener mListener;
    /**
     * text1 arrives already located by mapBindings, and _localFieldCount is the number of
     * observable slots the subclass uses.
     */
    public ItemListSingleLineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView text1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text1 = text1;
    }
    public abstract void setItem(@Nullable QuestionAiBaseDialog.DialogItem Item);
    @Nullable
    public QuestionAiBaseDialog.DialogItem getItem() {
        return mItem;
    }
    public abstract void setListener(@Nullable QuestionAiBaseDialog.DialogClickListener Listener);
    @Nullable
    public QuestionAiBaseDialog.DialogClickListener getListener() {
        return mListener;
    }
    @NonNull
    public static ItemListSingleLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemListSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListSingleLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemListSingleLineBinding>inflateInternal(inflater, com.gardera.quizai.R.layout.item_list_single_line, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ItemListSingleLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListSingleLineBinding>inflateInternal(inflater, com.gardera.quizai.R.layout.item_list_single_line, root, attachToRoot, component);
    }
    public static ItemListSingleLineBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads without a component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemListSingleLineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to be the root of an item_list_single_line layout.
        return (ItemListSingleLineBinding)bind(component, view, com.gardera.quizai.R.layout.item_list_single_line);
    }
}
