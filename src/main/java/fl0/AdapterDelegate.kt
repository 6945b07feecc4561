package fl0

import android.content.res.Resources
import android.view.ViewGroup
import kotlin.reflect.KClass

/**
 * Creates and binds the holders of one item type for a [DelegateAdapter], and tells the adapter how its items
 * compare when the list is updated.
 */
abstract class AdapterDelegate<T : Any>(val itemClass: KClass<out T>) {

    abstract fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder

    /** Whether this delegate handles [item]; by default every item of [itemClass] or a subclass of it. */
    open fun isForViewType(item: Any): Boolean = itemClass.isInstance(item)

    /** Whether this delegate takes [item] in its adapter; by default as [isForViewType] says. */
    open fun isForItem(item: Any): Boolean = isForViewType(item)

    @Suppress("UNCHECKED_CAST")
    open fun onBindViewHolder(item: Any, holder: DelegateViewHolder) {
        when (holder) {
            is DelegateViewHolder.BaseBoundViewHolder<*> -> (holder as DelegateViewHolder.BaseBoundViewHolder<Any>).bind(item)
            is DelegateViewHolder.BaseSimpleViewHolder -> holder.bind()
        }
        bindViewHolder(holder)
    }

    /** Shows on [holder] the item it was just bound to; holders that show it themselves need nothing here. */
    open fun bindViewHolder(holder: DelegateViewHolder) {
    }

    /** Called when the adapter is taken off its list. */
    open fun onDetach() {
    }

    /** Called when a holder of this delegate is attached to the window. */
    open fun onViewAttached(holder: DelegateViewHolder) {
    }

    /** Called when the screen that shows the list resumes. */
    open fun onResume() {
    }

    /** Called when the screen that shows the list pauses. */
    open fun onPause() {
    }

    /** Called when the adapter recycles a holder of this delegate. */
    open fun onViewRecycled(holder: DelegateViewHolder) {
    }

    /** The columns an item takes in a grid of [maxSpanSize] columns: the whole row unless overridden. */
    open fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = maxSpanSize

    open fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    open fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    /** The partial change between [oldItem] and [newItem]; null rebinds the whole item. */
    open fun getChangePayload(oldItem: T, newItem: T): Any? = null
}
