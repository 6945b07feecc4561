/*
 * Performs the bind, create, attach and recycle steps for a PagingAdapter. It looks items up
 * through the adapter and delegates view work to a DelegatesManager. Items may be null: such
 * positions get view type -1 and are still bound. When itemListener is a NestedItemShownListener,
 * each bind of a holder that hosts a nested adapter attaches that listener with the row's item and
 * position. Recycling detaches it again.
 */
package nl.ah.appie.util.widget.recyclerview

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import fl0.DelegateViewHolder
import delegates.DelegatesManager
import delegates.ItemShownListener
import delegates.NestedDelegateHolder
import delegates.NestedItemShownListener
import delegates.PagingAdapter
import positions.ViewHolderPosition

class PagingListAdapterHelper(
    private val adapter: PagingAdapter,
    private val delegatesManager: DelegatesManager<DelegateViewHolder>
) {

    /**
     * Assigned from outside. Null turns off both attach reporting and nested forwarding.
     */
    var itemListener: ItemShownListener? = null

    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {

        override fun l(owner: LifecycleOwner) {
        }

        override fun u(owner: LifecycleOwner) {
        }

        override fun c(owner: LifecycleOwner) {
        }

        override fun d(owner: LifecycleOwner) {
        }

        override fun f(owner: LifecycleOwner) {
        }

        override fun p(owner: LifecycleOwner) {
            itemListener?.apply { lifecycle?.c(this@PagingListAdapterHelper.lifecycleObserver) }
            itemListener = null
        }
    }

    fun getItemViewType(position: Int): Int {
        // A null item skips the delegates manager and yields -1.
        return adapter.getItem(position)?.let { item ->
            delegatesManager.getItemViewType(item, "PagingListDelegateAdapter")
        } ?: -1
    }

    fun bindViewHolder(holder: DelegateViewHolder, position: Int) {
        val item = adapter.getItem(position)
        item?.apply {
            // The nested listener is attached before the delegate binds the row. The delegates
            // manager receives the item even when it is null.
            notifyNestedItemShown(holder, this, position)
        }
        delegatesManager.onBindViewHolder(holder, item, null)
    }

    fun bindViewHolderWithPayloads(holder: DelegateViewHolder, position: Int, payloads: List<Any>) {
        val item = adapter.getItem(position)
        item?.apply { notifyNestedItemShown(holder, this, position) }
        delegatesManager.onBindViewHolder(holder, item, null, payloads)
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder {
        // A view type with no matching delegate throws IllegalArgumentException here instead of
        // returning null.
        return this.delegatesManager
            .createViewHolder(parent, viewType)
            ?: throw IllegalArgumentException("ViewHolder undefined for viewType: $viewType")
    }

    fun onViewAttached(holder: DelegateViewHolder) {
        // Notify the view has been attached.
        holder.onViewAttached()

        // Notify the listener which item has been shown.
        itemListener?.apply {
            // Nothing is reported when there is no listener or when the item for the holder's g()
            // value is null.
            adapter.getItem(holder.g())
                ?.apply { onItemShown(this, ViewHolderPosition.getPosition(holder)) }
        }
    }

    fun onViewRecycled(holder: DelegateViewHolder) {
        // Let the delegate clean up the recycled view.
        val position = holder.g()
        // The view type is looked up only for a real position. With NO_POSITION, the delegates
        // manager is not told about the recycle, but a nested listener is still detached.
        if (position != RecyclerView.NO_POSITION) {
            delegatesManager.onViewRecycled(holder, adapter.getItemViewType(position))
        }
        (holder as? NestedDelegateHolder)?.apply { nestedAdapter?.detachParentListener() }
    }

    /**
     * If the holder hosts a nested adapter and the listener supports nested items, attach the listener
     * to the nested adapter together with the parent item and its position.
     */
    private fun notifyNestedItemShown(holder: DelegateViewHolder, item: Any, position: Int) {
        val listener = itemListener
        if (holder is NestedDelegateHolder && listener is NestedItemShownListener) {
            holder.nestedAdapter.attachParentListener(listener, item, position)
        }
    }
}
