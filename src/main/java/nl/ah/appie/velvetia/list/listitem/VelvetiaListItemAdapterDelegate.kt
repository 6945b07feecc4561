/*
 * Adapter delegate that claims Item entries, optionally narrowed by a pattern, creating a
 * ListItemView-backed holder per row and binding each holder's item as a ListItemModel. Assigning
 * repetitiveItemsPattern rebuilds filter, which isForItem consults after the type check.
 */
package nl.ah.appie.velvetia.list.listitem

import android.view.ViewGroup

import fl0.AdapterDelegate
import fl0.DelegateViewHolder

import zelfscanlist.ListItemListener
import zelfscanlist.ListItemModel
import zelfscanlist.ListItemView
import zelfscanlist.ListItemViewHolder
import zelfscanlist.RepetitiveItemsPattern

import java.util.Objects

import cards.CollapsibleCardsPresenter

import nl.ah.appie.dto.velvetia.Item

class VelvetiaListItemAdapterDelegate(
    val listener: ListItemListener,
    val binder: CollapsibleCardsPresenter
) : AdapterDelegate<Any>(Item::class) {

    /**
     * Accepts every Item by default; each assignment to repetitiveItemsPattern replaces it, and it
     * can also be assigned directly.
     */
    var filter: (Item) -> Boolean = { true }

    /** The items of its list that this delegate shows beside the list's other delegates; null for every item. */
    var repetitiveItemsPattern: RepetitiveItemsPattern? = null
        set(value) {
            field = value
            // A null pattern yields a filter that accepts every Item.
            filter = { item -> value?.matches(item) ?: true }
        }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val context = parent.context
        val view = ListItemView(context)
        return ListItemViewHolder(view, listener)
    }

    /**
     * Assumes the holder came from onCreateViewHolder and its item implements ListItemModel;
     * otherwise the casts throw ClassCastException.
     */
    override fun bindViewHolder(holder: DelegateViewHolder) {
        (holder as ListItemViewHolder).binder.bind(holder.item as ListItemModel)
    }

    override fun isForItem(item: Any) = item is Item && filter(item)

    override fun onDetach() {
        Objects.requireNonNull(binder)
    }

    /**
     * Identity is the barcode alone, so two Items with equal barcodes but other differing fields
     * count as one entry.
     */
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ) = (oldItem as Item).barcode == (newItem as Item).barcode
}
