package com.gardera.quizai.databinding

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun bindExtra(body: SparseArray<Any?>.() -> Unit) =
    SparseArray<Any?>().apply { body() }

fun <T: RvItem> RecyclerView.setAdapter(list: List<T>?, extraBindings: SparseArray<*>?) {
    // A null list leaves the current adapter untouched.
    if (list != null) {
        // Identity checks: the adapter is kept only if it already holds this same list and extras
        // object; any other adapter is replaced.
        if ((adapter as? RvItemAdapter<*>)?.let { it.items !== list || it.extraBindings !== extraBindings } != false) {
            adapter = RvItemAdapter(list, extraBindings)
        }
    }
}

fun <T: RvItem> ViewPager2.setAdapter(list: List<T>?, extraBindings: SparseArray<*>?) {
    if (list != null) {
        if ((adapter as? RvItemAdapter<*>)?.let { it.items !== list || it.extraBindings !== extraBindings } != false) {
            adapter = RvItemAdapter(list, extraBindings)
        }
    }
}
