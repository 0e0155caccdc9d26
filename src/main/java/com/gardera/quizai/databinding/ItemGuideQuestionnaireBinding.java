/*
 * Base type for the questionnaire item binding: it holds the RecyclerView list and titleTv plus
 * the TitledListItem and ClickHandler variables, and it offers static factories. The inflate
 * overloads without a component fetch DataBindingUtil's default component and delegate to the
 * overloads that take one, and those call inflateInternal with the item_guide_questionnaire
 * layout. bind wraps a view that already exists in the same way. Subclasses implement setItem and
 * setHandler, and so decide what each change triggers.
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
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.feedback.ClickHandler;
import app.quiz.feedback.TitledListItem;

public abstract class ItemGuideQuestionnaireBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView titleTv;
    /**
     * Protected so the subclass setters can assign them; the getters below only return these
     * fields.
     */
    protected TitledListItem mItem;
    protected ClickHandler mHandler;
    /**
     * _localFieldCount is how many observable slots the subclass registers. list and titleTv
     * arrive already located by mapBindings.
     */
    public ItemGuideQuestionnaireBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list
        , TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.titleTv = titleTv;
    }
    public abstract void setItem(@Nullable TitledListItem Item);
    @Nullable
    public TitledListItem getItem() {
        return mItem;
    }
    public abstract void setHandler(@Nullable ClickHandler Handler);
    @Nullable
    public ClickHandler getHandler() {
        return mHandler;
    }
    @NonNull
    public static ItemGuideQuestionnaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGuideQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGuideQuestionnaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGuideQuestionnaireBinding>inflateInternal(inflater, com.gardera.quizai.R.layout.item_guide_questionnaire, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ItemGuideQuestionnaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGuideQuestionnaireBinding>inflateInternal(inflater, com.gardera.quizai.R.layout.item_guide_questionnaire, root, attachToRoot, component);
    }
    /**
     * Uses the default component, like the inflate overloads without a component.
     */
    public static ItemGuideQuestionnaireBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGuideQuestionnaireBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to be the root of an item_guide_questionnaire layout.
        return (ItemGuideQuestionnaireBinding)bind(component, view, com.gardera.quizai.R.layout.item_guide_questionnaire);
    }
}
