/*
 * Hooks a row item gets from RvItemAdapter: first its view, then its binding and RecyclerView.
 */
package com.gardera.quizai.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

interface ViewAwareItem {
    fun init(view: View)
    fun onBind(binding: ViewDataBinding, recyclerView: RecyclerView)
}
