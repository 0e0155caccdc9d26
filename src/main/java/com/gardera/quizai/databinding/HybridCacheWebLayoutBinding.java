/*
 * View binding for a layout whose root is a RelativeLayout. The root is exposed twice, through
 * getRoot and as the public webviewRootLayout field. inflate loads the layout unattached,
 * optionally adds it to a parent, and passes the root to bind. bind looks up no children; it only
 * checks for null and casts the root.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HybridCacheWebLayoutBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout webviewRootLayout;

    private HybridCacheWebLayoutBinding(@NonNull RelativeLayout rootView,
        @NonNull RelativeLayout webviewRootLayout) {
        this.rootView = rootView;
        this.webviewRootLayout = webviewRootLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HybridCacheWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HybridCacheWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, and the optional addView below attaches it. A
        // true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(2131558652, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HybridCacheWebLayoutBinding bind(@NonNull View rootView) {
        // An explicit null check gives a NullPointerException whose message names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself webviewRootLayout. No child lookup happens, so a root of another
        // type fails only at this cast.
        RelativeLayout webviewRootLayout = (RelativeLayout) rootView;

        return new HybridCacheWebLayoutBinding((RelativeLayout) rootView, webviewRootLayout);
    }
}
