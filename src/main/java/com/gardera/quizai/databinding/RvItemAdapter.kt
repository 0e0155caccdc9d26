/*
 * Binds lists of RvItem rows to a RecyclerView or ViewPager2 through data binding. Each item's
 * layoutRes serves as both its view type and the layout to inflate, and each row gets the item
 * plus shared extra variables. The setAdapter extensions keep the current adapter when the same
 * list and extras objects are bound again. While attached, the adapter listens for changes from
 * DiffArrayList or ObservableList sources, and detaching removes those listeners.
 */
package com.gardera.quizai.databinding

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.gardera.quizai.BR
import androidx.viewpager2.widget.ViewPager2

/**
 * Builds an extras map keyed by binding variable id in one expression, with the new SparseArray as
 * the body's receiver.
 */
fun bindExtra(body: SparseArray<Any?>.() -> Unit) =
    SparseArray<Any?>().apply { body() }

fun <T: RvItem> RecyclerView.setAdapter(list: List<T>?, extraBindings: SparseArray<*>?) {
    // A null list leaves whatever adapter is already set.
    if (list != null) {
        // If there is no adapter or it is not an RvItemAdapter, let yields null and null != false,
        // so a new adapter is made. An existing one is kept only when both the list and the extras
        // are the same instances, compared by identity and not equality.
        if ((adapter as? RvItemAdapter<*>)?.let { it.items !== list || it.extraBindings !== extraBindings } != false) {
            adapter = RvItemAdapter(list, extraBindings)
        }
    }
}

fun <T: RvItem> ViewPager2.setAdapter(list: List<T>?, extraBindings: SparseArray<*>?) {
    if (list != null) {
        // Uses the same identity rule as the RecyclerView version.
        if ((adapter as? RvItemAdapter<*>)?.let { it.items !== list || it.extraBindings !== extraBindings } != false) {
            adapter = RvItemAdapter(list, extraBindings)
        }
    }
}

/**
 * Shows [items], each inflated from its own layoutRes. Every row gets its item as the `item`
 * variable and each entry of [extraBindings] as the variable with that id.
 */
class RvItemAdapter<T: RvItem>(
    val items: List<T>,
    val extraBindings: SparseArray<*>?,
) : RecyclerView.Adapter<RvItemAdapter.BindingHolder>() {

    /**
     * Set only while attached, so the onBind callback of a ViewAwareItem is skipped while this is
     * null.
     */
    private var recyclerView: RecyclerView? = null

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    /**
     * Using the layout id as the view type lets rows that share a layout share holders, and lets
     * onCreateViewHolder inflate straight from it.
     */
    override fun getItemViewType(position: Int): Int = items[position].layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false,
        )
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.setVariable(BR.item, item)
        if (extraBindings != null) {
            for (i in 0 until extraBindings.size()) {
                binding.setVariable(extraBindings.keyAt(i), extraBindings.valueAt(i))
            }
        }
        if (item is ViewAwareItem) {
            item.init(holder.itemView)
            recyclerView?.let { item.onBind(binding, it) }
        }
        // Applies the bindings now instead of on the next frame, so the row holds its final
        // content when RecyclerView measures it.
        binding.executePendingBindings()
    }

    /** A [DiffArrayList]'s updates reach the rows while the adapter is shown. */
    private val listUpdates = AdapterListUpdateCallback(this)

    /** An [ObservableList]'s changes (the chat's shortcuts, filled once the server answers) reach the rows too. */
    private val observableUpdates = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        // Every kind of change triggers a full refresh, and the reported range is ignored.
        override fun onChanged(sender: ObservableList<T>) = notifyDataSetChanged()
        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Each registration here is paired with a removal in onDetachedFromRecyclerView, and the
        // safe casts pick whichever change source the list supports.
        this.recyclerView = recyclerView
        (items as? DiffArrayList<*>)?.listeners?.add(listUpdates)
        (items as? ObservableList<T>)?.addOnListChangedCallback(observableUpdates)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        (items as? DiffArrayList<*>)?.listeners?.remove(listUpdates)
        (items as? ObservableList<T>)?.removeOnListChangedCallback(observableUpdates)
    }
}
