package com.gardera.quizai.databinding

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** A new empty [DiffList] (e.g. MineViewModel4Points.diffList). */
fun <T : DiffItem<T>> diffList(): DiffList<T> = DiffArrayList()

/**
 * [DiffList] backed by an ArrayList. [update] computes the diff off the main thread, then swaps
 * the contents and reports the changes to [listeners] (an adapter showing this list adds one).
 */
class DiffArrayList<T : DiffItem<T>> : ArrayList<T>(), DiffList<T> {

    val listeners = ArrayList<ListUpdateCallback>()

    override fun calculateDiff(items: List<T>): DiffUtil.DiffResult {
        val old = ArrayList(this)
        val new = ArrayList(items)
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int) = old[oldPos].itemSameAs(new[newPos])
            override fun areContentsTheSame(oldPos: Int, newPos: Int) = old[oldPos].contentSameAs(new[newPos])
        })
    }

    /** Updates run one at a time, so each diff is taken against the contents the last one left. */
    private val updating = Mutex()

    override suspend fun update(items: List<T>) = updating.withLock {
        val copy = ArrayList(items)
        val result = withContext(Dispatchers.Default) { calculateDiff(copy) }
        update(copy, result)
    }

    override fun update(items: List<T>, diffResult: DiffUtil.DiffResult) {
        val copy = ArrayList(items)
        clear()
        addAll(copy)
        listeners.forEach { diffResult.dispatchUpdatesTo(it) }
    }
}
