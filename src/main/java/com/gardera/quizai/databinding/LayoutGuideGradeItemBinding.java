/*
 * Declares the data-binding base type for the guide grade item layout and exposes its grade text
 * view and root ConstraintLayout as fields. Each inflate and bind overload without a component
 * argument fetches DataBindingUtil's default component and forwards to the deprecated overload
 * that takes one. Those overloads call ViewDataBinding's inflateInternal or bind with this
 * layout's id. The binding the library returns is cast to this type, for example
 * LayoutGuideGradeItemBindingImpl.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardera.quizai.R;

public abstract class LayoutGuideGradeItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView gradeTv;

    @NonNull
    public final ConstraintLayout languageItem;

    /**
     * Subclasses pass in views they have already located. _localFieldCount goes to
     * ViewDataBinding, which sizes its observed-field tracking from it.
     */
    public LayoutGuideGradeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView gradeTv, ConstraintLayout languageItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gradeTv = gradeTv;
        this.languageItem = languageItem;
    }

    @NonNull
    public static LayoutGuideGradeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutGuideGradeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached with no parent, so the root gets no parent layout parameters.
        return ViewDataBinding.<LayoutGuideGradeItemBinding>inflateInternal(inflater, R.layout.layout_guide_grade_item, null, false, component);
    }

    @NonNull
    public static LayoutGuideGradeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutGuideGradeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed through unchanged, so a non-null root with true adds
        // the inflated layout to root.
        return ViewDataBinding.<LayoutGuideGradeItemBinding>inflateInternal(inflater, R.layout.layout_guide_grade_item, root, attachToRoot, component);
    }

    public static LayoutGuideGradeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutGuideGradeItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup works from the layout id given here, and the result is cast, so it must be a
        // subclass of this type.
        return (LayoutGuideGradeItemBinding)bind(component, view, R.layout.layout_guide_grade_item);
    }
}
