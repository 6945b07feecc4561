package app.ui.listitems

import android.content.res.Resources
import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import app.compose.recycler.BaseViewHolder.GenericViewHolder
import app.compose.recycler.BaseViewHolder.TypedViewHolder
import kotlin.reflect.KClass

/**
 * Handles one item type. It creates, binds and diffs the holders for items matched by
 * isForViewType.
 */
abstract class AdapterDelegate<VH : BaseViewHolder, T : Any>(
    val itemType: KClass<out T>,
) {
    /**
     * ScreenContentAdapter.addDelegate sets this to the delegate's index, so it is unique within
     * one adapter.
     */
    var viewType = 0

    abstract fun createViewHolder(parent: ViewGroup): VH

    /**
     * Called when the holder is recycled by the adapter. Allows reverting state set up in [bindViewHolder].
     */
    open fun onHolderRecycled(holder: VH) {
    }

    /**
     * Returns the number of grid spans an item of this delegate takes, based on the
     * provided [resources] and the [maxSpanSize]. By default the full width, [maxSpanSize], is returned.
     *
     * Overriding this method is optional.
     */
    open fun getSpanSize(resources: Resources, maxSpanSize: Int): Int {
        return maxSpanSize
    }

    /**
     * Check whether this delegate handles the given [item], based on its type.
     */
    open fun isForViewType(item: Any): Boolean {
        // Subclasses of itemType match too, so the first matching delegate in the list handles the
        // item.
        return itemType.java.isAssignableFrom(item.javaClass)
    }

    /**
     * Bind the given [item] to the ViewHolder. The [payloads] is a list of partial change
     * payloads that can be passed to more optimal view binding.
     */
    @Suppress("UNCHECKED_CAST")
    open fun bindViewHolder(item: Any, holder: BaseViewHolder, payloads: List<Any>?) {
        // Leftover state of a reused holder is cleared before every bind. The payloads are not
        // used here, so a full bind always follows.
        holder.clearState()

        when (holder) {
            is TypedViewHolder<*> -> (holder as TypedViewHolder<Any>).bind(item)
            is GenericViewHolder<*> -> holder.bind(item)
        }
    }

    /**
     * Called when the adapter is attached to a recycler view.
     */
    open fun onAttachedToRecyclerView() {
    }

    /**
     * Called when the adapter is detached from a recycler view.
     */
    open fun onDetachedFromRecyclerView() {
    }

    /**
     * Returns whether [oldItem] and [newItem] represent the same item, or not.
     */
    open fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        // Defaults to equality, so an item whose fields changed counts for DiffUtil as a removal
        // plus an insertion, not a change.
        return oldItem == newItem
    }

    /**
     * Returns whether the (visual) contents of [oldItem] and [newItem] are the same, or not.
     */
    open fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    /**
     * Get the change payload of [oldItem] that lead to the currently [newItem] being displayed.
     */
    open fun getChangePayload(oldItem: T, newItem: T): Any? {
        // Null means the item is rebound without a payload.
        return null
    }
}
