/*
 * Looks up the row root, the name text and the selected-mark icon once per inflated row, so
 * binding doesn't search the view tree again.
 */
package com.gardera.quizai.views.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardera.quizai.R

class LanguageItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var item: View = itemView.findViewById(R.id.language_item)
    var textView: TextView = itemView.findViewById(R.id.language_item_text)
    var selectedView: ImageView = itemView.findViewById(R.id.language_item_selected)
}
