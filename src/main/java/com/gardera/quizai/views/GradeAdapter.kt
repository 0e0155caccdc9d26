/*
 * Binds each grade to a row and styles it as selected or unselected. A click hands the row's grade
 * to onSelectGrade, and the adapter itself changes no state.
 */
package com.gardera.quizai.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.AppContext
import com.gardera.quizai.R
import com.gardera.quizai.data.network.model.GradeItem
import app.config.AppPreferences

/**
 * Rows come from the shared GradeSelector.grades. The highlight follows
 * AppPreferences.selectGradeId, so a saved grade shows after a refresh.
 */
class GradeAdapter(
    private val selectId: Int,
    private val onSelectGrade: (GradeItem) -> Unit
) : RecyclerView.Adapter<GradeViewHolder>() {
    override fun getItemCount(): Int {
        // Read live on each call, so the adapter must be notified after the shared list changes.
        return GradeSelector.grades.size
    }

    override fun onBindViewHolder(holder: GradeViewHolder, position: Int) {
        val item = GradeSelector.grades[position]
        holder.gradeTv.text = item.name
        // Set on every bind, replacing the listener of a recycled holder so a click reports the
        // item now shown.
        holder.languageItem.setOnClickListener {
            onSelectGrade.invoke(item)
        }
        if (item.id == AppPreferences.selectGradeId) {
            // The selected row gets black text and the second background; every other row gets the
            // grey text and the first background, so a recycled row never keeps stale styling.
            holder.gradeTv.setTextColor(AppContext.application.resources.getColor(R.color.black, null))
            holder.gradeTv.setBackgroundResource(R.drawable.select_grade_bg2)
        } else {
            holder.gradeTv.setTextColor(AppContext.application.resources.getColor(R.color.color_4E5158, null))
            holder.gradeTv.setBackgroundResource(R.drawable.select_grade_bg1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        val holder = GradeViewHolder(view)
        // The holder's views are assigned here, after construction, and onBindViewHolder depends
        // on both being set.
        holder.languageItem = view.findViewById(R.id.language_item)
        holder.gradeTv = view.findViewById(R.id.grade_tv)
        return holder
    }
}
