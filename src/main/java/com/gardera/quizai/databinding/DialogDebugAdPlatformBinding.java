/*
 * Typed access to the dialog_debug_ad_platform layout: a RadioGroup root with six RadioButton
 * fields and one variable, data, an AdDebugItem. setData is left to the concrete binding, getData
 * returns what it stored, and the inflate and bind overloads pass
 * R.layout.dialog_debug_ad_platform to ViewDataBinding and cast the result.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gardera.quizai.R;

/**
 * Binding for dialog_debug_ad_platform with the variable data. AdDebugItem: the ad platform choice of the debug menu, one radio button a platform.
 */
public abstract class DialogDebugAdPlatformBinding extends ViewDataBinding {

    /**
     * Field names follow the view ids, so they start with a capital letter.
     */
    @NonNull
    public final RadioButton Admob;

    @NonNull
    public final RadioButton AppLovin;

    @NonNull
    public final RadioButton Inmobi;

    @NonNull
    public final RadioButton Meta;

    @NonNull
    public final RadioButton Mintegral;

    @NonNull
    public final RadioButton Vungle;

    /**
     * radiogroup is also the root view of the layout.
     */
    @NonNull
    public final RadioGroup radiogroup;

    /**
     * Holds whatever setData was given last; null until then.
     */
    protected app.debug.nlog.AdDebugItem mData;

    /**
     * The buttons arrive in alphabetical order of their ids, not in their order in the bindings
     * array.
     */
    public DialogDebugAdPlatformBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioButton Admob,
        RadioButton AppLovin,
        RadioButton Inmobi,
        RadioButton Meta,
        RadioButton Mintegral,
        RadioButton Vungle,
        RadioGroup radiogroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.Admob = Admob;
        this.AppLovin = AppLovin;
        this.Inmobi = Inmobi;
        this.Meta = Meta;
        this.Mintegral = Mintegral;
        this.Vungle = Vungle;
        this.radiogroup = radiogroup;
    }

    /**
     * The concrete binding stores the item in mData.
     */
    public abstract void setData(@Nullable app.debug.nlog.AdDebugItem data);

    /**
     * Returns the stored item, null before any setData.
     */
    @Nullable
    public app.debug.nlog.AdDebugItem getData() {
        return mData;
    }

    /**
     * root may be null; attachToRoot decides whether the layout is added to it.
     */
    @NonNull
    public static DialogDebugAdPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDebugAdPlatformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of a dialog_debug_ad_platform layout.
     */
    @NonNull
    public static DialogDebugAdPlatformBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDebugAdPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogDebugAdPlatformBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_debug_ad_platform, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent layout params.
     */
    @Deprecated
    @NonNull
    public static DialogDebugAdPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogDebugAdPlatformBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_debug_ad_platform, null, false, component);
    }

    @Deprecated
    public static DialogDebugAdPlatformBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogDebugAdPlatformBinding)bind(component, view, R.layout.dialog_debug_ad_platform);
    }
}
