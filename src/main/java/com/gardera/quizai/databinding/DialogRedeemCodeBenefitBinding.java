/*
 * Holds typed references to the views of the dialog_redeem_code_benefit layout: a ConstraintLayout
 * root, a nested ConstraintLayout and three TextViews. inflate creates the layout and passes its
 * root to bind, or a caller can hand bind an existing view. bind looks up each child by id and
 * throws as soon as one is absent.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class DialogRedeemCodeBenefitBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layoutRedeemCodeBenefit;
    @NonNull
    public final TextView tvRedeemCodeDesc;
    @NonNull
    public final TextView tvRedeemCodeGotIt;
    @NonNull
    public final TextView tvRedeemCodeTitle;

    /**
     * Private, so instances come only from bind.
     */
    private DialogRedeemCodeBenefitBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutRedeemCodeBenefit,
            @NonNull TextView tvRedeemCodeDesc,
            @NonNull TextView tvRedeemCodeGotIt,
            @NonNull TextView tvRedeemCodeTitle) {
        this.rootView = rootView;
        this.layoutRedeemCodeBenefit = layoutRedeemCodeBenefit;
        this.tvRedeemCodeDesc = tvRedeemCodeDesc;
        this.tvRedeemCodeGotIt = tvRedeemCodeGotIt;
        this.tvRedeemCodeTitle = tvRedeemCodeTitle;
    }

    @NonNull
    public static DialogRedeemCodeBenefitBinding bind(@NonNull View view) {
        // id always holds the view being looked up, so when a lookup returns null the exception
        // names that resource; lookups stop at the first missing view.
        int id = R.id.layoutRedeemCodeBenefit;
        ConstraintLayout layoutRedeemCodeBenefit = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutRedeemCodeBenefit);
        if (layoutRedeemCodeBenefit != null) {
            id = R.id.tvRedeemCodeDesc;
            TextView tvRedeemCodeDesc = (TextView) ViewBindings.findChildViewById(view, R.id.tvRedeemCodeDesc);
            if (tvRedeemCodeDesc != null) {
                id = R.id.tvRedeemCodeGotIt;
                TextView tvRedeemCodeGotIt = (TextView) ViewBindings.findChildViewById(view, R.id.tvRedeemCodeGotIt);
                if (tvRedeemCodeGotIt != null) {
                    id = R.id.tvRedeemCodeTitle;
                    TextView tvRedeemCodeTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvRedeemCodeTitle);
                    if (tvRedeemCodeTitle != null) {
                        // The root itself is cast to ConstraintLayout, so bind expects a view of
                        // that type or a subclass.
                        return new DialogRedeemCodeBenefitBinding((ConstraintLayout) view, layoutRedeemCodeBenefit, tvRedeemCodeDesc, tvRedeemCodeGotIt, tvRedeemCodeTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogRedeemCodeBenefitBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root is inflated without parent layout params and stays detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogRedeemCodeBenefitBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout params, and attaching is done separately. viewGroup
        // must be non-null when attachToParent is true, or addView throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.dialog_redeem_code_benefit, viewGroup, false);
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
