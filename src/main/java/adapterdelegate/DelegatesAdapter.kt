/*
 * Routes each item to the first delegate whose isForItem accepts it. That delegate's index in the
 * list serves as the view type, so creating, binding, attaching and recycling all look the
 * delegate up by holder.itemViewType. An AsyncListDiffer diffs each submitted list off the main
 * thread, asks the old item's delegate whether two items match, and then pushes the changes into
 * this adapter.
 */
package adapterdelegate

import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import fl0.AdapterDelegate
import fl0.DelegateViewHolder

/** A list of mixed items, each shown by the first of [delegates] that takes it. */
class DelegatesAdapter(vararg delegates: AdapterDelegate<*>) : RecyclerView.Adapter<DelegateViewHolder>() {

    private val delegates: List<AdapterDelegate<*>> = delegates.toList()

    /**
     * AdapterListUpdateCallback(this) turns the diff's inserts, removals, moves and changes into
     * the adapter's notify calls.
     */
    private val differ = AsyncListDiffer<Any>(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(ItemDiff()).build())

    val items: List<Any> get() = differ.currentList

    fun submitList(items: List<Any>?) = differ.submitList(items)

    override fun getItemCount(): Int = items.size

    /**
     * Delegate order decides ties: when two delegates take the same item, the earlier one wins.
     */
    override fun getItemViewType(position: Int): Int = delegateIndex(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: DelegateViewHolder, position: Int) {
        delegates[holder.itemViewType].onBindViewHolder(items[position], holder)
    }

    override fun onViewAttachedToWindow(holder: DelegateViewHolder) {
        delegates[holder.itemViewType].onViewAttached(holder)
    }

    override fun onViewRecycled(holder: DelegateViewHolder) {
        delegates[holder.itemViewType].onViewRecycled(holder)
    }

    /** The columns of [spanCount] that the item at [position] takes. */
    fun spanSizeAt(position: Int, resources: android.content.res.Resources, spanCount: Int): Int =
        items.getOrNull(position)?.let { delegates[delegateIndex(it)].getSpanSize(resources, spanCount) } ?: spanCount

    /**
     * Throws IllegalStateException for an item that no delegate takes. spanSizeAt does not reach
     * this for a position past the list's end, because it returns the full spanCount instead.
     */
    private fun delegateIndex(item: Any): Int {
        val index = delegates.indexOfFirst { it.isForItem(item) }
        check(index >= 0) { "No delegate for ${item::class.java.name}" }
        return index
    }

    private inner class ItemDiff : DiffUtil.ItemCallback<Any>() {
        @Suppress("UNCHECKED_CAST")
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Items of different kinds never count as the same, because the new item must also be
            // taken by the old item's delegate.
            val delegate = delegates[delegateIndex(oldItem)] as AdapterDelegate<Any>
            return delegate.isForItem(newItem) && delegate.areItemsTheSame(oldItem, newItem)
        }

        @Suppress("UNCHECKED_CAST")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            (delegates[delegateIndex(oldItem)] as AdapterDelegate<Any>).areContentsTheSame(oldItem, newItem)
    }
}
