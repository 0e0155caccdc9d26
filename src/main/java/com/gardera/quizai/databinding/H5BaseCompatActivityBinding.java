/*
 * View binding for a layout whose root is a SwapBackLayout. It exposes the content frame, a
 * LinearLayout and a CommonTitleBar, and returns the root through getRoot. inflate loads the
 * layout unattached, optionally adds it to the parent, then calls bind. bind looks up each
 * required child by id and throws a NullPointerException naming the first id it cannot find. The
 * root is stored twice, as rootView and as the public swapback field.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.activity.base.SwapBackLayout;
import com.gardera.quizai.views.CommonTitleBar;
import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class H5BaseCompatActivityBinding {

    @NonNull
    private final SwapBackLayout rootView;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final LinearLayout h5LlRootLayout;

    @NonNull
    public final SwapBackLayout swapback;

    @NonNull
    public final CommonTitleBar titleBar;

    private H5BaseCompatActivityBinding(@NonNull SwapBackLayout rootView,
        @NonNull FrameLayout contentView, @NonNull LinearLayout h5LlRootLayout,
        @NonNull SwapBackLayout swapback, @NonNull CommonTitleBar titleBar) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.h5LlRootLayout = h5LlRootLayout;
        this.swapback = swapback;
        this.titleBar = titleBar;
    }

    @NonNull
    public SwapBackLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static H5BaseCompatActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static H5BaseCompatActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so that the root can be added by hand below
        // and bind always receives the inflated root itself.
        View root = inflater.inflate(2131558651, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static H5BaseCompatActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its id in id, so a break out of this block leaves id on the
        // view that was missing. For example, a null title bar leaves id at R.id.title_bar for the
        // error message.
        missingId: {
            id = R.id.content_view;
            FrameLayout contentView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.content_view);
            if (contentView == null) {
                break missingId;
            }

            // This lookup uses a numeric id rather than an R.id constant, but the missing-view
            // handling is the same.
            id = 2131362656;
            LinearLayout h5LlRootLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362656);
            if (h5LlRootLayout == null) {
                break missingId;
            }

            // The root is not looked up; it is cast directly, so a root of another type fails here
            // with a ClassCastException rather than the missing-view error.
            SwapBackLayout swapback = (SwapBackLayout) rootView;

            id = R.id.title_bar;
            CommonTitleBar titleBar = (CommonTitleBar) ViewBindings.findChildViewById(rootView, R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            return new H5BaseCompatActivityBinding((SwapBackLayout) rootView, contentView,
                h5LlRootLayout, swapback, titleBar);
        }
        // Turns the recorded id into its resource name so that the exception says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
