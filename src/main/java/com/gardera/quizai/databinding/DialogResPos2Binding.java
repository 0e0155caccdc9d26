/*
 * Keeps typed references to the views of the dialog_res_pos_2 layout: a ConstraintLayout root, an
 * inner ConstraintLayout, two ImageViews and two TextViews. inflate creates the layout and hands
 * the root to bind, and bind can also wrap a view that already exists. Either way a missing
 * required child ends in an exception rather than a partly filled binding.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class DialogResPos2Binding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clDialogResPos2;
    @NonNull
    public final ImageView ivResPos;
    @NonNull
    public final ImageView ivResPosClose;
    @NonNull
    public final TextView tvResPosGotIt;
    @NonNull
    public final TextView tvResPosTitle;

    private DialogResPos2Binding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clDialogResPos2,
            @NonNull ImageView ivResPos,
            @NonNull ImageView ivResPosClose,
            @NonNull TextView tvResPosGotIt,
            @NonNull TextView tvResPosTitle) {
        this.rootView = rootView;
        this.clDialogResPos2 = clDialogResPos2;
        this.ivResPos = ivResPos;
        this.ivResPosClose = ivResPosClose;
        this.tvResPosGotIt = tvResPosGotIt;
        this.tvResPosTitle = tvResPosTitle;
    }

    @NonNull
    public static DialogResPos2Binding bind(@NonNull View view) {
        // The lookups run in a fixed order and each one updates id first. A missing ivResPosClose,
        // for example, ends the chain with an exception whose message names that resource.
        int id = R.id.clDialogResPos2;
        ConstraintLayout clDialogResPos2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clDialogResPos2);
        if (clDialogResPos2 != null) {
            id = R.id.ivResPos;
            ImageView ivResPos = (ImageView) ViewBindings.findChildViewById(view, R.id.ivResPos);
            if (ivResPos != null) {
                id = R.id.ivResPosClose;
                ImageView ivResPosClose = (ImageView) ViewBindings.findChildViewById(view, R.id.ivResPosClose);
                if (ivResPosClose != null) {
                    id = R.id.tvResPosGotIt;
                    TextView tvResPosGotIt = (TextView) ViewBindings.findChildViewById(view, R.id.tvResPosGotIt);
                    if (tvResPosGotIt != null) {
                        id = R.id.tvResPosTitle;
                        TextView tvResPosTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvResPosTitle);
                        if (tvResPosTitle != null) {
                            // The passed view becomes rootView through a ConstraintLayout cast, so
                            // a root of another type fails here with ClassCastException.
                            return new DialogResPos2Binding((ConstraintLayout) view, clDialogResPos2, ivResPos, ivResPosClose, tvResPosGotIt, tvResPosTitle);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogResPos2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as inflating into a null parent without attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogResPos2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflater from adding the view itself. The addView below attaches
        // it only on request, and bind runs on the same root either way.
        View root = layoutInflater.inflate(R.layout.dialog_res_pos_2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    // Root as a plain View.
    @NonNull
    public View getRootView() {
        return getRoot();
    }
}
