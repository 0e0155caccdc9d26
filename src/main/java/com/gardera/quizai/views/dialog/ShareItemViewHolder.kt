/*
 * Holds the label view of one share target and fixes its width to a quarter of the device's real
 * screen width, read through the app context's WindowManager.
 */
package com.gardera.quizai.views.dialog

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import com.gardera.quizai.R

class ShareItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var textView: TextView

    init {
        textView = itemView.findViewById(R.id.platform_tv)

        // Each item takes a quarter of the real screen width
        val windowManager = ServiceLocator.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val screenWidth = windowManager?.run {
            val point = Point()
            @Suppress("DEPRECATION")
            defaultDisplay.getRealSize(point)
            point.x
        } ?: -1

        // With no WindowManager the width is -1, and -1 / 4 in integer division gives 0, so the
        // label gets zero width.
        textView.setWidth(screenWidth / 4)
    }
}
