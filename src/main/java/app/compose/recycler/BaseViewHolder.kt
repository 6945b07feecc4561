package app.compose.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.ViewHolder] subclass which:
 *  - provides the [onAttached] and [onDetached] callbacks
 *  - allows strongly typed binding through [TypedViewHolder.bind]
 */
abstract class BaseViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** Called when [itemView] is attached to the window. */
    open fun onAttached() {}

    /** Called when [itemView] is detached from the window. */
    open fun onDetached() {}

    /** Clears what an earlier bind left on the holder, before it is bound again; nothing by default. */
    open fun clearState() {}

    // Can never be constructed: it passes no view to the base constructor.
    protected abstract class EmptyViewHolder protected constructor() : BaseViewHolder(null!!)

    /** A view holder bound to items of type [T]. */
    abstract class TypedViewHolder<T>(
        itemView: View
    ) : BaseViewHolder(itemView) {
        /**
         * The item type is checked at compile time, unlike GenericViewHolder.bind.
         */
        abstract fun bind(item: T)
    }

    /**
     * Takes items as Any?, so subclasses must cast to T themselves.
     */
    abstract class GenericViewHolder<T>(
        view: View
    ) : BaseViewHolder(view) {
        /**
         * Any cast to T inside a subclass is unchecked because T is erased.
         */
        abstract fun bind(item: Any?)
    }
}
