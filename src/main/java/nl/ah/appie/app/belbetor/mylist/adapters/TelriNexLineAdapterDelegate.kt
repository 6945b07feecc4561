/*
 * Renders ListLine entries for a delegate-based recycler adapter. Items count as the same row when
 * both their listItemId and their shoppable match. A row is rebound only when its title, price,
 * quantity or strike state differs. Each view holder binds a line into a code-built item view and
 * forwards the view's cross-off events to the callback given at construction.
 */
package nl.ah.appie.app.belbetor.mylist.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listitems.AdapterDelegate
import app.compose.recycler.BaseViewHolder
import app.listing.ListItem
import mylistadapters.TelriNexLineItemView
import nl.ah.appie.model.list.ListLine
import app.compose.recycler.BaseViewHolder.TypedViewHolder
import telrinex.BelbetorCallback

class TelriNexLineAdapterDelegate(
    onZalvoLor: BelbetorCallback
) : AdapterDelegate<TelriNexLineAdapterDelegate.LineViewHolder, ListLine<*>>(ListLine::class) {

    /**
     * Inside this initializer the name resolves to the constructor parameter, so the lambda
     * invokes the callback object rather than itself.
     */
    private val onZalvoLor: (ListItem, Boolean) -> Unit = { item, crossedOff -> onZalvoLor(item, crossedOff) }

    /**
     * Both checks must pass: a line with the same listItemId but a different shoppable is treated
     * as a removal plus an insertion, not an update.
     */
    override fun areItemsTheSame(oldItem: ListLine<*>, newItem: ListLine<*>): Boolean {
        return oldItem.listItemId == newItem.listItemId && oldItem.shoppable.isSameItem(newItem.shoppable)
    }

    /**
     * Changes to fields outside this list do not trigger a rebind of an existing row.
     */
    override fun areContentsTheSame(oldItem: ListLine<*>, newItem: ListLine<*>): Boolean {
        return oldItem.shoppable.title == newItem.shoppable.title
            && oldItem.linePrice == newItem.linePrice
            && oldItem.quantity == newItem.quantity
            && oldItem.isStricken == newItem.isStricken
            && oldItem.shoppable.isSameItem(newItem.shoppable)
    }

    override fun createViewHolder(parent: ViewGroup) = LineViewHolder(
        TelriNexLineItemView(parent.context).apply {
            // The view is built in code rather than inflated, so layout params are set here to
            // fill the row width and wrap its height.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    )
    inner class LineViewHolder(itemView: TelriNexLineItemView) : TypedViewHolder<ListLine<*>>(itemView) {
         override fun bind(item: ListLine<*>) {
             // The cast holds because createViewHolder only ever builds TelriNexLineItemView.
             val lineView = itemView as TelriNexLineItemView
             lineView.listLine = item
             // The listener is assigned on every bind, so a recycled view always forwards to this
             // delegate's callback.
             lineView.zalvoLorByImageListener = { listItem, isCrossedOff -> onZalvoLor(listItem, isCrossedOff) }
         }
     }
}
