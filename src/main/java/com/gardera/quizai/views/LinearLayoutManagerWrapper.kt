/*
 * LinearLayoutManager that catches IndexOutOfBoundsException thrown during child layout and only
 * prints its stack trace, so the RecyclerView keeps running and that layout pass ends wherever the
 * exception stopped it.
 */
package com.gardera.quizai.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerWrapper(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) :
    LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
