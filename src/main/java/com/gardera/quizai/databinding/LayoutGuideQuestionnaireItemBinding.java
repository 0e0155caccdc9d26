/*
 * Declares the data-binding base type for the guide questionnaire item layout and exposes the root
 * ConstraintLayout as item and a text view as tv. The overloads without a component argument look
 * up DataBindingUtil's default component and forward to the deprecated ones. Those pass this
 * layout's id to inflateInternal or ViewDataBinding.bind. The returned binding is cast to this
 * type, so it must be a subclass such as LayoutGuideQuestionnaireItemBindingImpl.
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

public abstract class LayoutGuideQuestionnaireItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout item;

    @NonNull
    public final TextView tv;

    /**
     * Takes views a subclass has already located, in the order item then tv. _localFieldCount is
     * handed on to ViewDataBinding.
     */
    public LayoutGuideQuestionnaireItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout item, TextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item = item;
        this.tv = tv;
    }

    @NonNull
    public static LayoutGuideQuestionnaireItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutGuideQuestionnaireItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so the root gets no parent layout parameters.
        return ViewDataBinding.<LayoutGuideQuestionnaireItemBinding>inflateInternal(inflater, R.layout.layout_guide_questionnaire_item, null, false, component);
    }

    @NonNull
    public static LayoutGuideQuestionnaireItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutGuideQuestionnaireItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through, so a non-null root with true adds the inflated layout to
        // root.
        return ViewDataBinding.<LayoutGuideQuestionnaireItemBinding>inflateInternal(inflater, R.layout.layout_guide_questionnaire_item, root, attachToRoot, component);
    }

    public static LayoutGuideQuestionnaireItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutGuideQuestionnaireItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding.bind picks the binding from this layout id, and the cast requires a
        // subclass of this type.
        return (LayoutGuideQuestionnaireItemBinding)bind(component, view, R.layout.layout_guide_questionnaire_item);
    }
}
