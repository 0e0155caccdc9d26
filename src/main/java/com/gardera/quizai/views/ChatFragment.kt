package com.gardera.quizai.views

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of TabCenterSelectAdapter: one mode title (tab_center_select_item_view).
 */
class ChatFragment(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var textView: TextView
}
