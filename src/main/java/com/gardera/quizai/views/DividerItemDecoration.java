/*
 * Item decoration that reserves space after every RecyclerView item except the last and paints the
 * theme's listDivider drawable there. The constructor reads the drawable and fixes orientation to
 * 1 (vertical). getItemOffsets adds the divider's intrinsic size as an offset, and onDraw then
 * paints into that gap for each visible child, reusing the shared bounds rect.
 */
package com.gardera.quizai.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int[] DIVIDER_ATTRS = {android.R.attr.listDivider};

    public Drawable divider;
    public final int orientation;
    public final Rect bounds = new Rect();

    public DividerItemDecoration(Context context) {
        // The TypedArray is recycled once read; getDrawable(0) is null when the theme has no
        // listDivider, which turns off both offsets and drawing.
        TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        orientation = 1; // VERTICAL
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // A null holder gives -1. With 10 items only position 9 matches the last-item test. With
        // an empty adapter, -1 equals 0 - 1, so no offset is added either.
        int pos = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
        if (pos == parent.getAdapter().getItemCount() - 1) {
            // 最后一个不加分隔线
            outRect.set(0, 0, 0, 0);
            return;
        }

        if (orientation == 1) { // VERTICAL
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) return;

        if (orientation == 1) { // VERTICAL
            // The save/restore pair undoes the padding clip so later drawing on this canvas is not
            // clipped.
            c.save();
            int left, right;
            // With clipToPadding set, the divider is inset by the horizontal padding and clipped
            // to the padded area; otherwise it spans the full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            int childCount = parent.getChildCount();
            // The child holding the last adapter item gets no divider.

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) continue;
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // Decorated bounds include the bottom offset, so the divider fills the last
                // intrinsic-height pixels of that gap; adding translationY keeps it attached to a
                // child that is moving during animations.
                int top = bounds.bottom + Math.round(child.getTranslationY());
                int bottom = top - divider.getIntrinsicHeight();
                divider.setBounds(left, bottom, right, top);
                divider.draw(c);
            }
            c.restore();
        } else {
            c.save();
            int top, bottom;
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                top = 0;
                bottom = parent.getHeight();
            }

            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) continue;
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                int right = bounds.right + Math.round(child.getTranslationX());
                int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            c.restore();
        }
    }
}
