/*
 * Adapts a list of items to RecyclerView by handing each item to the first registered delegate
 * whose isForViewType accepts it. That delegate's index in the list is its view type, which is
 * used to create holders and to route recycling back to it. Setting items diffs the old list
 * against the new one, asking the old item's delegate whether items and contents match, then
 * stores the new list and dispatches the updates. Delegates are added in constructor order, so
 * when several accept an item the earliest one wins.
 */
package app.ui.listitems

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.compose.recycler.BaseViewHolder
import app.compose.recycler.ComposeItemProvider
import androidx.arch.core.executor.ArchTaskExecutor
import logging.Logger

/**
 * This base implementation of the ScreenContentAdapter provides the ability to use a list of items and "different" types of ViewHolders.
 */
internal abstract class ScreenContentAdapter<T : Any, VH : BaseViewHolder>(
    delegates: List<AdapterDelegate<*, *>>,
    accessibilityTraversalAfterSetter: AccessibilityMaps = AccessibilityMaps(),
) : RecyclerView.Adapter<VH>(), ComposeItemAdapter, ComposeItemProvider<VH> {

    /**
     * Owner of this adapter, added to the error when no delegate is found for an item.
     */
    internal var owner: String? = null

    /**
     * Holds the delegates that create and bind the ViewHolders.
     */
    override val itemAdapter = ItemAdapterBase<VH>()

    /**
     * Views and their positions; the entries of a view are removed when its holder is recycled.
     */
    private val accessibilityMaps = accessibilityTraversalAfterSetter

    /**
     * Main list of items to populate the screen with.
     * Setting it dispatches the difference to the old items; it must be set from the main thread.
     */
    internal var items: List<T> = emptyList()
        set(value) {
            // Throws IllegalStateException off the main thread; DiffUtil.calculateDiff runs
            // synchronously, so the whole diff runs on the caller's thread.
            check(ArchTaskExecutor.getInstance().isMainThread()) { "Do not set data from a non-UI thread!" }
            val oldItems = field

            // The diff is built while field still holds the old list, so the callback compares the
            // two intact lists.
            val diffResult = DelegateDiffCallback(
                delegatesController = itemAdapter,
                oldItems = oldItems,
                newItems = value,
            )
                .let(DiffUtil::calculateDiff)

            // The new list must be stored before dispatching, because the notify calls make
            // RecyclerView read getItemCount and getItem again.
            field = value

            diffResult.dispatchUpdatesTo(this)
        }

    /**
     * Registration order fixes each delegate's viewType: the first gets 0, the second 1, and so
     * on.
     */
    init {
        delegates.forEach {
            addDelegate(it)
        }
    }

    override fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    /**
     * Returns the viewType of the first accepting delegate. A position outside items logs and
     * yields -1, and an item no delegate accepts throws with owner in the message.
     */
    override fun getItemViewType(position: Int): Int {
        return items.getOrNull(position)?.let { item ->
            val owner = owner
            val delegate = itemAdapter.delegates.find { it.isForViewType(item) }
                ?: throw itemAdapter.createNoDelegateException(item, owner)
            delegate.viewType
        } ?: -1.also {
            Logger.log("Cannot find item for position $position")
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        itemAdapter.delegates.forEach { delegate ->
            delegate.onAttachedToRecyclerView()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        itemAdapter.delegates.forEach { delegate ->
            delegate.onDetachedFromRecyclerView()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): VH {
        // Maps viewType back to the delegate holding that number; a missing delegate or a holder
        // that is not a VH throws IllegalArgumentException.
        return itemAdapter.delegates
            .find { viewType == it.viewType }
            ?.createViewHolder(viewGroup) as? VH
            ?: throw IllegalArgumentException("ViewHolder undefined for viewType: $viewType")
    }

    override fun onViewAttachedToWindow(holder: VH) {
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        holder.onDetached()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewRecycled(holder: VH) {
        val view = holder.itemView
        // A view with no entry gives a null position, which never maps to this view, so nothing is
        // removed.
        val position = accessibilityMaps.positionByView[view]
        // Entries are removed only while the position still points at this view; if another view
        // has since taken that position, both maps stay as they are.
        if (accessibilityMaps.viewByPosition[position] == view) {
            val removedView = accessibilityMaps.viewByPosition.remove(position)
            accessibilityMaps.positionByView.remove(removedView)
        }

        // Every delegate whose viewType equals the holder's gets onHolderRecycled; delegates that
        // are not AdapterDelegate<VH, Any> are skipped by the safe cast.
        holder.itemViewType.let { viewType ->
            itemAdapter.delegates
                .filter { viewType == it.viewType }
                .forEach { delegate ->
                    (delegate as? AdapterDelegate<VH, Any>)?.onHolderRecycled(holder)
                }
        }
    }

    fun addDelegate(delegate: AdapterDelegate<*, *>) {
        val delegates = itemAdapter.delegates
        // The next free index becomes the viewType, e.g. the third delegate added gets 2.
        delegate.viewType = delegates.size
        delegates.add(delegate)
    }

    /**
     * Helper class for determining the difference between two lists of items.
     */
    class DelegateDiffCallback<T>(
        private val delegatesController: ItemAdapterBase<*>,
        private val oldItems: List<T>,
        private val newItems: List<T>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // The !! throws NullPointerException on a null entry, even though T may be nullable.
            val oldItem = oldItems[oldItemPosition]!!
            val newItem = newItems[newItemPosition]!!

            // Items of different classes are never the same item, and the old item's delegate takes
            // only its own class.
            if (oldItem::class.java != newItem::class.java) {
                return false
            }

            // Classes are equal here, so with the default isForViewType the old item's delegate
            // also accepts the new item.
            val delegate = delegatesController.findDelegate(oldItem)
                ?: throw delegatesController.createNoDelegateException(
                    item = oldItem,
                    owner = null,
                )

            return delegate.areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]!!
            val newItem = newItems[newItemPosition]!!

            if (oldItem::class.java != newItem::class.java) {
                return false
            }

            val delegate = delegatesController.findDelegate(oldItem)
                ?: throw delegatesController.createNoDelegateException(
                    item = oldItem,
                    owner = null,
                )

            return delegate.areContentsTheSame(oldItem, newItem)
        }

        /**
         * No class check here: DiffUtil only asks for a payload on pairs that areItemsTheSame
         * accepted, and that already required equal classes.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldItems[oldItemPosition]!!
            val newItem = newItems[newItemPosition]!!

            val delegate = delegatesController.findDelegate(oldItem)
                ?: throw delegatesController.createNoDelegateException(
                    item = oldItem,
                    owner = null,
                )

            return delegate.getChangePayload(oldItem, newItem)
        }
    }
}
