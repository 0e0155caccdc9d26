/*
 * RecyclerView holder for a text item; the constructor leaves title and icon null.
 */
package app.quiz.feedback;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public View icon;
    public TextItemViewHolder(View view) {
        super(view);
    }
}
