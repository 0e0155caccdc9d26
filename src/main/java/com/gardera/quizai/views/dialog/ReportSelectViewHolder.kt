/*
 * Holds a report row's clickable container and its text view, looked up once when the holder is
 * created so binding does not repeat the lookups.
 */
package com.gardera.quizai.views.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardera.quizai.R

class ReportSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var item: View = itemView.findViewById<View>(R.id.language_item)
    var textView: TextView = itemView.findViewById<TextView>(R.id.language_item_text)
}
