/*
 * Binds one language list item, whose root is a ConstraintLayout containing a background view, a
 * selection image and a text view. The inflate overloads inflate the layout detached, attach it on
 * request and pass the root to bind. bind reuses the root as languageItem, then finds the three
 * children by id in a fixed order. It builds the binding only when all three exist and otherwise
 * throws with the first missing id.
 */
package com.gardera.quizai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardera.quizai.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutLanguageItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, because bind casts the root and stores it in both fields.
     */
    @NonNull
    public final ConstraintLayout languageItem;

    @NonNull
    public final View languageItemBg;

    @NonNull
    public final AppCompatImageView languageItemSelected;

    @NonNull
    public final TextView languageItemText;

    private LayoutLanguageItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout languageItem, @NonNull View languageItemBg,
            @NonNull AppCompatImageView languageItemSelected,
            @NonNull TextView languageItemText) {
        this.rootView = rootView;
        this.languageItem = languageItem;
        this.languageItemBg = languageItemBg;
        this.languageItemSelected = languageItemSelected;
        this.languageItemText = languageItemText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false produce a detached root with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below. A null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.layout_language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLanguageItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        missingId: {
            // The root needs no lookup. A root that is not a ConstraintLayout fails this cast
            // before any child is searched, so the missing-view message cannot arise for it.
            ConstraintLayout languageItem = (ConstraintLayout) rootView;

            id = R.id.language_item_bg;
            // Kept as a plain View with no cast, so any view type with this id is accepted.
            View languageItemBg = ViewBindings.findChildViewById(rootView, id);
            if (languageItemBg == null) {
                break missingId;
            }

            id = R.id.language_item_selected;
            // The view must be an AppCompatImageView or a subclass of it. A plain ImageView with
            // this id throws ClassCastException here.
            AppCompatImageView languageItemSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (languageItemSelected == null) {
                break missingId;
            }

            id = R.id.language_item_text;
            TextView languageItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (languageItemText == null) {
                break missingId;
            }

            return new LayoutLanguageItemBinding((ConstraintLayout) rootView, languageItem,
                    languageItemBg, languageItemSelected, languageItemText);
        }
        // id still names the first child not found. If only language_item_text is absent, the
        // message ends with "…:id/language_item_text".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
