/*
 * Adapter that shows each string of contentList as a row and highlights the row at
 * selectedPosition. Taps go to OptionClickListener with type 0, which stores the choice, refreshes
 * this adapter and runs callback.
 */
package app.quiz.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardera.quizai.R

internal class OptionAdapter(
    val page: String,
    private val contentList: ArrayList<String>,
    val callback: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 matches no index, so nothing is highlighted until the first tap. Unlike
     * GradeStageAdapter, selection here is by position rather than id.
     */
    var selectedPosition = -1

    override fun getItemCount() = contentList.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        viewHolder as LabelItemViewHolder
        val item = contentList[index]
        viewHolder.label.text = item
        viewHolder.label.setBackgroundResource(
            if (index == selectedPosition) R.drawable.guide_grade_select_s
            else R.drawable.guide_grade_select_n
        )
        // A new listener is attached on every bind, so a recycled holder always carries its
        // current index.
        viewHolder.thumb.setOnClickListener(OptionClickListener(this, index, 0))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.layout_guide_questionnaire_item, viewGroup, false)
        val holder = LabelItemViewHolder(view)
        holder.thumb = view.findViewById(R.id.item)
        holder.label = view.findViewById(R.id.tv)
        return holder
    }

}
