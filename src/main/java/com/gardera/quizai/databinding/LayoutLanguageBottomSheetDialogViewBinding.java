/*
 * Declares the data-binding base type for the language bottom sheet dialog's content. It exposes a
 * close image, a RecyclerView list and a title text view. The overloads without a component
 * argument fetch DataBindingUtil's default component and forward to the deprecated overloads that
 * take one. Those pass this layout's id to inflateInternal or ViewDataBinding.bind, and the result
 * is cast to this type. LayoutLanguageBottomSheetDialogViewBindingImpl supplies the located views
 * through the public constructor.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardera.quizai.R;

public abstract class LayoutLanguageBottomSheetDialogViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView languageDialogClose;

    @NonNull
    public final RecyclerView languageDialogList;

    @NonNull
    public final TextView languageDialogTitle;

    /**
     * Parameters come in the order close, list, title. A subclass must pass each view in the
     * matching position, because the types differ and no check is made beyond the casts it
     * performs.
     */
    public LayoutLanguageBottomSheetDialogViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView languageDialogClose, RecyclerView languageDialogList,
            TextView languageDialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.languageDialogClose = languageDialogClose;
        this.languageDialogList = languageDialogList;
        this.languageDialogTitle = languageDialogTitle;
    }

    @NonNull
    public static LayoutLanguageBottomSheetDialogViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLanguageBottomSheetDialogViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root is detached and has no parent layout parameters.
        return ViewDataBinding.<LayoutLanguageBottomSheetDialogViewBinding>inflateInternal(inflater, R.layout.layout_language_bottom_sheet_dialog_view, null, false, component);
    }

    @NonNull
    public static LayoutLanguageBottomSheetDialogViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched at call time and passed on with root and attachToRoot
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLanguageBottomSheetDialogViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With a non-null root and attachToRoot true, the layout is added to root before the
        // binding is returned.
        return ViewDataBinding.<LayoutLanguageBottomSheetDialogViewBinding>inflateInternal(inflater, R.layout.layout_language_bottom_sheet_dialog_view, root, attachToRoot, component);
    }

    public static LayoutLanguageBottomSheetDialogViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLanguageBottomSheetDialogViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The lookup uses this layout id, and the cast requires the result to be a subclass of
        // this type.
        return (LayoutLanguageBottomSheetDialogViewBinding)bind(component, view, R.layout.layout_language_bottom_sheet_dialog_view);
    }
}
