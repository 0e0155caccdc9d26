/*
 * Wraps a RecyclerView item decoration so that item offsets still come from the delegate while
 * none of its drawing runs. Both getItemOffsets forms pass straight through, and no draw callback
 * calls the delegate.
 */
package app.scroll;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemDecorationWrapper extends RecyclerView.ItemDecoration {

    public final RecyclerView.ItemDecoration delegate;
    public RecyclerView.State state;

    public ItemDecorationWrapper(RecyclerView.ItemDecoration itemDecoration) {
        this.delegate = itemDecoration;
    }

    @Override
    public final void getItemOffsets(Rect rect, int n, RecyclerView recyclerView) {
        delegate.getItemOffsets(rect, n, recyclerView);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        delegate.getItemOffsets(rect, view, recyclerView, state);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        // ignored
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // Records the state from the latest draw pass; state stays null until RecyclerView first
        // calls this overload.
        this.state = state;
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
        // ignored
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // ignored
    }
}
