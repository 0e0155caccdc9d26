/*
 * Adapter that shows one text tab per CameraModeData title. The tab at selectIndex is styled 18sp
 * bold and the rest 14sp normal, and each tab gets a click listener built with its position.
 */
package com.gardera.quizai.views

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardera.quizai.R
import app.quiz.feedback.OptionClickListener

class TabCenterSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    var items: ArrayList<CameraModeData>? = ArrayList()
    var selectIndex = 0
    var clickListener: TabSelectListener? = null
    
    override fun getItemCount(): Int {
        // A null list is treated as empty.
        return items?.size ?: 0
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChatFragment
        val data = items?.get(position) ?: return
        
        holder.textView.text = data.title
        
        // The selected tab is shown larger and bold
        if (selectIndex == position) {
            holder.textView.textSize = 18f
            holder.textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            holder.textView.textSize = 14f
            holder.textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        
        // The listener captures the position at bind time and stays tied to that index until the
        // row is rebound.
        holder.textView.setOnClickListener(OptionClickListener(this, position, 2))
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tab_center_select_item_view, parent, false)
        val holder = ChatFragment(view)
        // The text view is looked up once here and reused by every later bind of this holder.
        holder.textView = view.findViewById<TextView>(R.id.text_view)
        return holder
    }
}
