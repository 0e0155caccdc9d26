package com.gardera.quizai.views

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of [GradeAdapter]; the adapter sets both views right after inflating the row.
 */
class GradeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var languageItem: View
    lateinit var gradeTv: TextView
}
