/*
 * Declares the views of the opening guide entry (a content layout, continue, description and title
 * text views and an icon animation view) and two variables, a click handler and a fading item,
 * with getters and abstract setters that a subclass implements. Static factories bind an existing
 * view or inflate the layout; the overloads without a component supply the default one and
 * delegate to deprecated overloads that call ViewDataBinding with one shared layout id constant
 * and cast the result to this type.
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

import com.gardera.quizai.views.SecureLottieAnimationView;

import app.quiz.feedback.ClickHandler;
import app.quiz.feedback.FadeInItem;

public abstract class ItemGuideInitBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final android.widget.TextView continueTv;

    @NonNull
    public final android.widget.TextView descTv;

    @NonNull
    public final com.gardera.quizai.views.SecureLottieAnimationView iconIv;

    @NonNull
    public final android.widget.TextView titleTv;

    // variables
    protected ClickHandler mHandler;

    protected FadeInItem mItem;

    // constructor
    public ItemGuideInitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contentLayout, TextView continueTv, TextView descTv, SecureLottieAnimationView iconIv,
        TextView titleTv) {
        // The base class tracks as many observable slots as the subclass passes in.
        super(_bindingComponent, _root, _localFieldCount);
        // A subclass must pass the five views in this order: content layout, continue text,
        // description text, icon animation, title text.
        this.contentLayout = contentLayout;
        this.continueTv = continueTv;
        this.descTv = descTv;
        this.iconIv = iconIv;
        this.titleTv = titleTv;
    }

    //getters

    public  @Nullable ClickHandler getHandler() {
        // Null until setHandler has stored a handler.
        return mHandler;
    }

    public  @Nullable FadeInItem getItem() {
        // Null until setItem has stored an item.
        return mItem;
    }


    //setters
    public abstract void setHandler(@Nullable ClickHandler Handler);

    /**
     * The subclass decides whether setting the item also schedules a rebind.
     */
    public abstract void setItem(@Nullable FadeInItem Item);


    //static methods
    public static ItemGuideInitBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the inflated view to root; false uses root only for layout
     * parameters.
     */
    public static @NonNull ItemGuideInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static @NonNull ItemGuideInitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGuideInitBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Bind and both inflate paths use the same id constant, so they resolve to the same
        // layout.
        return (ItemGuideInitBinding)ViewDataBinding.bind(bindingComponent, view, 2131558662);
    }

    @Deprecated
    public static @NonNull ItemGuideInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemGuideInitBinding)ViewDataBinding.inflateInternal(inflater, 2131558662, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static @NonNull ItemGuideInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent and false makes the inflated root a standalone view with no parent
        // layout parameters.
        return (ItemGuideInitBinding)ViewDataBinding.inflateInternal(inflater, 2131558662, null, false, bindingComponent);
    }
}
