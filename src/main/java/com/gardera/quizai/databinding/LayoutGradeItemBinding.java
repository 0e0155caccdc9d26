/*
 * Binds a grade list item whose root is a ConstraintLayout holding one text view. The inflate
 * overloads inflate the layout detached, add it to the parent only on request, and hand the root
 * to bind. bind finds the text view by id and reuses the root as languageItem.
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

public final class LayoutGradeItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView gradeTv;

    /**
     * The same object as rootView, because bind casts the root view and stores it in both fields.
     */
    @NonNull
    public final ConstraintLayout languageItem;

    private LayoutGradeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gradeTv,
            @NonNull ConstraintLayout languageItem) {
        this.rootView = rootView;
        this.gradeTv = gradeTv;
        this.languageItem = languageItem;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGradeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root gets no parent layout parameters, and the caller
        // must place it in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGradeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout parameters, but attaching happens separately
        // below. A null parent with attachToParent true throws from addView.
        View root = inflater.inflate(R.layout.layout_grade_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGradeItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        missingId: {
            id = R.id.grade_tv;
            TextView gradeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gradeTv == null) {
                break missingId;
            }

            // The root needs no lookup. A root that is not a ConstraintLayout fails here with
            // ClassCastException, not with the missing-view exception.
            ConstraintLayout languageItem = (ConstraintLayout) rootView;

            return new LayoutGradeItemBinding((ConstraintLayout) rootView, gradeTv, languageItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
