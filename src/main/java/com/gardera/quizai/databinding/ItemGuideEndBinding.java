/*
 * Declares the views of the closing guide entry (two animation views and a title) and its two
 * variables, a click handler and an animated item, with getters and abstract setters for a
 * subclass to fill in. Static factories bind an existing view or inflate the layout; the overloads
 * without a binding component pass the default one to the deprecated overloads, which go through
 * ViewDataBinding with one shared layout id constant and cast the result to this type.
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

import com.gardera.quizai.views.SecureLottieAnimationView;

import app.quiz.feedback.AnimatedItem;
import app.quiz.feedback.ClickHandler;

public abstract class ItemGuideEndBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.gardera.quizai.views.SecureLottieAnimationView iconLottieView;

    @NonNull
    public final com.gardera.quizai.views.SecureLottieAnimationView textLottieView;

    @NonNull
    public final android.widget.TextView titleTv;

    // variables
    protected ClickHandler mHandler;

    protected AnimatedItem mItem;

    // constructor
    public ItemGuideEndBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SecureLottieAnimationView iconLottieView, SecureLottieAnimationView textLottieView,
        TextView titleTv) {
        // The subclass passes its observable slot count and the three views in this order: icon
        // animation, text animation, title.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLottieView = iconLottieView;
        this.textLottieView = textLottieView;
        this.titleTv = titleTv;
    }

    //getters

    public  @Nullable ClickHandler getHandler() {
        // Null until setHandler has stored a handler.
        return mHandler;
    }

    public  @Nullable AnimatedItem getItem() {
        // Null until setItem has stored an item.
        return mItem;
    }


    //setters
    public abstract void setHandler(@Nullable ClickHandler Handler);

    /**
     * Subclasses decide whether setting the item also triggers a rebind.
     */
    public abstract void setItem(@Nullable AnimatedItem Item);


    //static methods
    public static ItemGuideEndBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the inflated view to root; false uses root only for layout
     * parameters.
     */
    public static @NonNull ItemGuideEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static @NonNull ItemGuideEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGuideEndBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Bind and both inflate paths use the same id constant, so they resolve to the same
        // layout.
        return (ItemGuideEndBinding)ViewDataBinding.bind(bindingComponent, view, 2131558661);
    }

    @Deprecated
    public static @NonNull ItemGuideEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemGuideEndBinding)ViewDataBinding.inflateInternal(inflater, 2131558661, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static @NonNull ItemGuideEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemGuideEndBinding)ViewDataBinding.inflateInternal(inflater, 2131558661, null, false, bindingComponent);
    }
}
