/*
 * Binds the guide screen layout, whose root is a ConstraintLayout containing five required views
 * found by id: a loading animation, a back image, a progress bar, a toolbar layout and a
 * ViewPager2. The no-parent inflate delegates to the three-argument one. That overload inflates
 * the layout detached, attaches it on request and passes the root to bind. bind checks the views
 * in a fixed order and builds the binding only when every one of them is present.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.gardera.quizai.R;
import com.gardera.quizai.views.SecureLottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LayoutGuideBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind casts whatever view carries ani_web_loading to SecureLottieAnimationView, so the layout
     * must use that class or a subclass for this id.
     */
    @NonNull
    public final SecureLottieAnimationView aniWebLoading;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final ViewPager2 vp;

    private LayoutGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull SecureLottieAnimationView aniWebLoading, @NonNull ImageView backIv,
            @NonNull ProgressBar progressBar, @NonNull ConstraintLayout toolbarLayout,
            @NonNull ViewPager2 vp) {
        this.rootView = rootView;
        this.aniWebLoading = aniWebLoading;
        this.backIv = backIv;
        this.progressBar = progressBar;
        this.toolbarLayout = toolbarLayout;
        this.vp = vp;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false give a detached root with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the root is attached only through
        // addView below, and only when requested. A null parent with attachToParent true throws
        // there.
        View root = inflater.inflate(R.layout.layout_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuideBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // Views are searched in the listed order and the first absent one stops the search. A view
        // that is found but has the wrong class fails its cast with ClassCastException instead of
        // the missing-view exception.
        missingId: {
            id = R.id.ani_web_loading;
            SecureLottieAnimationView aniWebLoading = (SecureLottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (aniWebLoading == null) {
                break missingId;
            }

            id = R.id.back_iv;
            ImageView backIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager2 vp = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            return new LayoutGuideBinding((ConstraintLayout) rootView, aniWebLoading, backIv,
                    progressBar, toolbarLayout, vp);
        }
        // The id still holds the first view that was not found, so the message names exactly one
        // view even when several are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
