/*
 * Base type for the guide summary item binding: it holds five views (contentLayout, continueTv,
 * descTv, iconIv and titleTv) and the TextItem and ClickHandler variables, and it provides static
 * factories. The inflate overloads without a component take DataBindingUtil's default component
 * and pass it to the overloads that call inflateInternal with the item_guide_summary layout. bind
 * wraps an already inflated view of that layout in the same way. The subclass implements setItem
 * and setHandler and decides what the views show.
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

import app.quiz.feedback.ClickHandler;
import app.quiz.feedback.TextItem;

public abstract class ItemGuideSummaryBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final TextView continueTv;
    @NonNull
    public final TextView descTv;
    @NonNull
    public final ImageView iconIv;
    @NonNull
    public final TextView titleTv;
    /**
     * Protected so the subclass setters can write them; the getters only return them, and the
     * subclass click callback reads them at click time.
     */
    protected TextItem mItem;
    protected ClickHandler mHandler;
    /**
     * The views arrive already located by mapBindings, and _localFieldCount is how many observable
     * slots the subclass uses.
     */
    public ItemGuideSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , TextView continueTv
        , TextView descTv
        , ImageView iconIv
        , TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.continueTv = continueTv;
        this.descTv = descTv;
        this.iconIv = iconIv;
        this.titleTv = titleTv;
    }
    public abstract void setItem(@Nullable TextItem Item);
    @Nullable
    public TextItem getItem() {
        return mItem;
    }
    public abstract void setHandler(@Nullable ClickHandler Handler);
    @Nullable
    public ClickHandler getHandler() {
        return mHandler;
    }
    @NonNull
    public static ItemGuideSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGuideSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGuideSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGuideSummaryBinding>inflateInternal(inflater, com.gardera.quizai.R.layout.item_guide_summary, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ItemGuideSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGuideSummaryBinding>inflateInternal(inflater, com.gardera.quizai.R.layout.item_guide_summary, root, attachToRoot, component);
    }
    /**
     * Uses the default component, like the inflate overloads without a component.
     */
    public static ItemGuideSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGuideSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to be the root of an item_guide_summary layout.
        return (ItemGuideSummaryBinding)bind(component, view, com.gardera.quizai.R.layout.item_guide_summary);
    }
}
