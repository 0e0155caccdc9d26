package app.quiz.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.anythink.sdk.core.R
import com.gardera.quizai.views.GradeSelector

internal class GradeStageAdapter(
    val page: String,
    val callback: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Compared against each grade's id, not its row position. It starts at 0, so a grade whose id
     * is 0 would show as selected at first.
     */
    var selectedId = 0

    override fun getItemCount() = GradeSelector.grades.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        // This cast holds because onCreateViewHolder only ever creates TextItemViewHolder.
        viewHolder as TextItemViewHolder
        val item = GradeSelector.grades[index]
        viewHolder.titleView.text = item.name
        viewHolder.titleView.setBackgroundResource(
            if (item.id == selectedId) R.drawable.guide_grade_select_s
            else R.drawable.guide_grade_select_n
        )
        // The tap target is iconView, not titleView. The listener gets the adapter so it can
        // change selectedId.
        viewHolder.iconView.setOnClickListener(GradeClickListener(item, this, index))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.bottom_sheet_item, viewGroup, false)
        val holder = TextItemViewHolder(view)
        holder.iconView = view.findViewById(R.id.item)
        holder.titleView = view.findViewById(R.id.tv)
        return holder
    }

}
