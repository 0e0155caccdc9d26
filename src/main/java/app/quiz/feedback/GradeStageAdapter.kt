/*
 * Adapter that lists GradeSelector.grades as rows, drawing the row whose id equals selectedId with
 * the selected background and every other row with the unselected one. Each bind attaches a
 * GradeClickListener holding the grade, this adapter and the position. The page and callback
 * properties are public but are not read in this class.
 */
package app.quiz.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardera.quizai.R
import com.gardera.quizai.views.GradeSelector

internal class GradeStageAdapter(
    val page: String,
    val callback: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds a grade id, not a list position. The default 0 highlights only a grade whose id is 0.
     */
    var selectedId = 0

    override fun getItemCount() = GradeSelector.grades.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        viewHolder as TextItemViewHolder
        val item = GradeSelector.grades[index]
        viewHolder.title.text = item.name
        viewHolder.title.setBackgroundResource(
            if (item.id == selectedId) R.drawable.guide_grade_select_s
            else R.drawable.guide_grade_select_n
        )
        // The tap target is icon, not title. The listener gets the adapter so it can
        // change selectedId.
        viewHolder.icon.setOnClickListener(GradeClickListener(item, this, index))
    }

    /**
     * The view is inflated without attaching to the parent, because RecyclerView adds it itself.
     * Both child views are looked up once here, so binding only sets the text, background and
     * listener.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.layout_guide_grade_item, viewGroup, false)
        val holder = TextItemViewHolder(view)
        holder.icon = view.findViewById(R.id.language_item)
        holder.title = view.findViewById(R.id.grade_tv)
        return holder
    }

}
