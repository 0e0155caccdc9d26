/*
 * Declares the views and the single item variable of one guide list entry and offers static
 * factories that inflate that layout or bind an existing view to it. The two-argument bind and the
 * one- and three-argument inflate methods only supply the default binding component and delegate
 * to the deprecated overloads, which call ViewDataBinding with one shared layout id constant and
 * cast the result to this type.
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

import app.quiz.feedback.ClickableItem;

public abstract class ItemGuideBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView contentTv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iv;

    @NonNull
    public final android.widget.TextView titleTv;

    // variables
    protected ClickableItem mItem;

    // constructor
    public ItemGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView contentTv, androidx.appcompat.widget.AppCompatImageView iv, TextView titleTv
        ) {
        // The local field count comes from the subclass and fixes how many observable slots the
        // base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTv = contentTv;
        this.iv = iv;
        this.titleTv = titleTv;
    }

    //getters

    public  @Nullable ClickableItem getItem() {
        // Returns whatever setItem last stored, or null before any call.
        return mItem;
    }


    //setters
    public abstract void setItem(@Nullable ClickableItem Item);


    //static methods
    public static ItemGuideBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the inflated view to root; false uses root only for layout
     * parameters.
     */
    public static @NonNull ItemGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, through the overload that passes null and
     * false.
     */
    public static @NonNull ItemGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGuideBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Bind and both inflate paths use the same id constant, so they resolve to the same
        // layout.
        return (ItemGuideBinding)ViewDataBinding.bind(bindingComponent, view, 2131558660);
    }

    @Deprecated
    public static @NonNull ItemGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemGuideBinding)ViewDataBinding.inflateInternal(inflater, 2131558660, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static @NonNull ItemGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemGuideBinding)ViewDataBinding.inflateInternal(inflater, 2131558660, null, false, bindingComponent);
    }
}
