package fl0

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter that hands each item to the first of its [AdapterDelegate]s that handles it; the view type of
 * an item is the index of its delegate.
 */
open class DelegateAdapter(vararg delegates: AdapterDelegate<*>) : RecyclerView.Adapter<DelegateViewHolder>() {

    private val delegates = delegates.toMutableList()

    /** The name the list's items are tracked under (a lane's name), if it has one. */
    var analyticsTag: String? = null

    /**
     * The items shown; setting them notifies only the changes the delegates find between the old and the new list,
     * and a list holding an item no delegate takes is refused and the old items stay.
     */
    var items: List<Any> = emptyList()
        set(value) {
            val updated = value.toList()
            val diff = DiffUtil.calculateDiff(ItemsDiff(field, updated))
            field = updated
            diff.dispatchUpdatesTo(this)
        }

    fun addDelegate(delegate: AdapterDelegate<*>) {
        delegates.add(delegate)
    }

    /** Shows [newItems] in place of the items shown, as setting [items] does. */
    @JvmName("replaceItems")
    fun setItems(newItems: List<Any>) {
        items = newItems
    }

    /** Replaces the items as setting [items] does. */
    fun updateItems(newItems: List<Any>) {
        items = newItems
    }

    /** Shows [newItems] in place of the items shown, as setting [items] does. */
    fun submitItems(newItems: List<Any>) {
        items = newItems
    }

    private fun delegateIndex(item: Any): Int {
        val index = delegates.indexOfFirst { it.isForItem(item) }
        check(index >= 0) { "No delegate for ${item::class.qualifiedName}" }
        return index
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = delegateIndex(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: DelegateViewHolder, position: Int) {
        val item = items[position]
        delegates[delegateIndex(item)].onBindViewHolder(item, holder)
    }

    override fun onViewAttachedToWindow(holder: DelegateViewHolder) {
        holder.onViewAttached()
        val viewType = holder.itemViewType
        if (viewType in delegates.indices) delegates[viewType].onViewAttached(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        delegates.forEach { it.onDetach() }
    }

    override fun onViewRecycled(holder: DelegateViewHolder) {
        val viewType = holder.itemViewType
        if (viewType in delegates.indices) delegates[viewType].onViewRecycled(holder)
    }

    @Suppress("UNCHECKED_CAST")
    private inner class ItemsDiff(val oldItems: List<Any>, val newItems: List<Any>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        private fun sameDelegate(oldPosition: Int, newPosition: Int): AdapterDelegate<Any>? {
            val index = delegateIndex(oldItems[oldPosition])
            return if (index == delegateIndex(newItems[newPosition])) delegates[index] as AdapterDelegate<Any> else null
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            sameDelegate(oldItemPosition, newItemPosition)
                ?.areItemsTheSame(oldItems[oldItemPosition], newItems[newItemPosition]) ?: false

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            sameDelegate(oldItemPosition, newItemPosition)
                ?.areContentsTheSame(oldItems[oldItemPosition], newItems[newItemPosition]) ?: false

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
            sameDelegate(oldItemPosition, newItemPosition)
                ?.getChangePayload(oldItems[oldItemPosition], newItems[newItemPosition])
    }
}
