/*
 * RecyclerView holder for a label item; the constructor leaves label and thumb null.
 */
package app.quiz.feedback;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelItemViewHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public View thumb;
    public LabelItemViewHolder(View view) {
        super(view);
    }
}
